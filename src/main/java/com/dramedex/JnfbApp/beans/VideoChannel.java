/*
 * Holds a channel's id, name, stream address, audio flag and snapshot picture; selected is the
 * only field with a setter. snap starts as an empty Pic_IMG, so getSnap is not null when the JSON
 * lacks the key.
 */
package com.dramedex.JnfbApp.beans;

/**
 * A live TV or radio channel (Gson); audio_only 1 is radio. selected marks the playing one.
 */
public class VideoChannel {
    private int id;
    private String name;
    private String m3u8;
    private int audio_only;
    private Pic_IMG snap = new Pic_IMG();
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getM3u8() {
        return m3u8;
    }

    public int getAudio_only() {
        return audio_only;
    }

    public Pic_IMG getSnap() {
        return snap;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
