/*
 * Holds one schedule entry: the start time as text, the theme, the channel name, the two flags and
 * the playback address. All fields are read-only here, and a missing key stays at 0 or null, so a
 * missing now_play or display reads as not 1.
 */
package com.dramedex.JnfbApp.beans;

/**
 * A programme of a live channel's schedule (Gson). now_play 1 is on air now; display 1 can be
 * played back from m3u8.
 */
public class VideoProgram {
    private int id;
    private String start;
    private String theme;
    private int now_play;
    private int display;
    private String m3u8;
    private String channel_name;

    public int getId() {
        return id;
    }

    public String getStart() {
        return start;
    }

    public String getTheme() {
        return theme;
    }

    public int getNow_play() {
        return now_play;
    }

    public int getDisplay() {
        return display;
    }

    public String getM3u8() {
        return m3u8;
    }

    public String getChannel_name() {
        return channel_name;
    }
}
