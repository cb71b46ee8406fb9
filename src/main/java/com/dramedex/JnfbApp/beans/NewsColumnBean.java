/*
 * Carries a column id and a style id between screens as a Parcelable; the setters let a caller
 * fill one in before passing it on, and CREATOR in app.parcel rebuilds it.
 */
package com.dramedex.JnfbApp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.NewsColumnBeanCreator;

/**
 * A news column to list: columnid picks the list, styleid is the list's style.
 */
public class NewsColumnBean implements Parcelable {
    public static final Parcelable.Creator CREATOR = new NewsColumnBeanCreator();

    private int columnid;
    private int styleid;

    public NewsColumnBean() {
    }

    public NewsColumnBean(Parcel in) {
        // Read in the order writeToParcel writes: columnid, then styleid. Both are ints, so
        // swapping them would raise no error at run time.
        columnid = in.readInt();
        styleid = in.readInt();
    }

    public int getColumnid() {
        return columnid;
    }

    public void setColumnid(int columnid) {
        this.columnid = columnid;
    }

    public int getStyleid() {
        return styleid;
    }

    public void setStyleid(int styleid) {
        this.styleid = styleid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(columnid);
        dest.writeInt(styleid);
    }
}
