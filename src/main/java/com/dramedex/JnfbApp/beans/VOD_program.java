/*
 * Holds one programme's id, title, publish time and m3u8 stream address, all read-only; each field
 * stays at its default of 0 or null when the JSON lacks the key.
 */
package com.dramedex.JnfbApp.beans;

/**
 * A video-on-demand programme (Gson); publish_time_stamp is in seconds.
 */
public class VOD_program {
    private int id;
    private String title;
    private long publish_time_stamp;
    private String m3u8;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getPublish_time_stamp() {
        return publish_time_stamp;
    }

    public String getM3u8() {
        return m3u8;
    }
}
