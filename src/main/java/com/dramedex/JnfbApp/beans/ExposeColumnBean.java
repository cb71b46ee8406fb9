/*
 * Holds a message-board column's id and title and passes them between components as a Parcelable.
 * CREATOR comes from app.parcel, and the Parcel constructor reads back what writeToParcel writes.
 */
package com.dramedex.JnfbApp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ExposeColumnBeanCreator;

/**
 * A message-board column.
 */
public class ExposeColumnBean implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ExposeColumnBeanCreator();

    private int id;
    private String title;

    public ExposeColumnBean(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public ExposeColumnBean(Parcel in) {
        // Must read in the order writeToParcel writes: the int id first, then the title string.
        id = in.readInt();
        title = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
    }
}
