/*
 * Holds a message-board post that is built from JSON and passed between components as a
 * Parcelable. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them: the int id, then content, jpg, headjpg, username and updated_at. Adding a field means
 * adding it at the same place in both methods. Missing JSON keys leave id at 0 and the strings
 * empty.
 */
package com.dramedex.JnfbApp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import app.parcel.BbsTopicCreator;

/**
 * A message-board post. jpg is a comma-separated list of picture URLs.
 */
public class BBS_TOPIC implements Parcelable {
    /**
     * Android looks this static field up by the name CREATOR when it rebuilds the object from a
     * Parcel.
     */
    public static final Parcelable.Creator CREATOR = new BbsTopicCreator();

    private int id;
    private String content;
    private String jpg;
    private String headjpg;
    private String username;
    private String updated_at;

    public BBS_TOPIC(JSONObject json) {
        id = json.optInt("id");
        content = json.optString("content");
        jpg = json.optString("jpg");
        headjpg = json.optString("headjpg");
        username = json.optString("username");
        updated_at = json.optString("updated_at");
    }

    /**
     * The order must match writeToParcel; a mismatch would shift every later field.
     */
    public BBS_TOPIC(Parcel in) {
        id = in.readInt();
        content = in.readString();
        jpg = in.readString();
        headjpg = in.readString();
        username = in.readString();
        updated_at = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getJpg() {
        return jpg;
    }

    public String getHeadjpg() {
        return headjpg;
    }

    public String getUsername() {
        return username;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(content);
        dest.writeString(jpg);
        dest.writeString(headjpg);
        dest.writeString(username);
        dest.writeString(updated_at);
    }
}
