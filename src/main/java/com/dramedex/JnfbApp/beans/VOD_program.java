package com.dramedex.JnfbApp.beans;

/**
 * A video-on-demand programme (Gson); publish_time_stamp is in seconds.
 */
public class VOD_program {
    private int id;
    private String title;
    private long publish_time_stamp;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getPublish_time_stamp() {
        return publish_time_stamp;
    }
}
