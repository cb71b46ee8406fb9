/*
 * Holds a channel's id, name and cover picture; selected is the only field with a setter. indexpic
 * starts as an empty Pic_IMG, so getIndexpic is not null when the JSON has no such key.
 */
package com.dramedex.JnfbApp.beans;

/**
 * A video-on-demand channel (Gson); selected marks the one shown.
 */
public class VOD_Channel {
    private int id;
    private String name;
    private Pic_IMG indexpic = new Pic_IMG();
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Pic_IMG getIndexpic() {
        return indexpic;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
