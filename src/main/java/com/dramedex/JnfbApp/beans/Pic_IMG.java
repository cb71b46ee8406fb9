/*
 * Builds picture URLs by joining host, dir, filepath and filename, optionally with a size segment
 * for a cropped copy, and compares pictures by that URL. It travels as a Parcelable and is stored
 * by Pic_IMGDao.
 */
package com.dramedex.JnfbApp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.PicImgCreator;

/**
 * A picture on the image server, split into host, dir, filepath and filename. Stored in the
 * PIC_IMG table under id_nojson, a row key the JSON never carries.
 */
public class Pic_IMG implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PicImgCreator();

    private Long id_nojson;
    /**
     * All four parts start as "", so the joined URL never contains the text "null" when a part is
     * missing from the JSON.
     */
    private String host = "";
    private String dir = "";
    private String filepath = "";
    private String filename = "";

    public Pic_IMG() {
    }

    /**
     * Reads only the four URL parts; id_nojson is not in the parcel, so it stays null here.
     */
    public Pic_IMG(Parcel in) {
        host = in.readString();
        dir = in.readString();
        filepath = in.readString();
        filename = in.readString();
    }

    public void setId_nojson(long id_nojson) {
        this.id_nojson = id_nojson;
    }

    public String getHost() {
        return host;
    }

    public String getDir() {
        return dir;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getFilename() {
        return filename;
    }

    /**
     * The server's copy cropped to width x height: host + dir + "200x100/" + filepath + filename.
     */
    public String getCropPic(int width, int height) {
        // Width and height are printed as decimal ints: 300 and 200 give the segment "300x200/"
        // between dir and filepath.
        return host + dir + width + "x" + height + "/" + filepath + filename;
    }

    /**
     * The full URL, "" for an empty picture.
     */
    @Override
    public String toString() {
        return host + dir + filepath + filename;
    }

    @Override
    public boolean equals(Object o) {
        // id_nojson plays no part, so two rows with the same URL are equal; this agrees with
        // hashCode, which hashes the same string.
        return o instanceof Pic_IMG && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(host);
        dest.writeString(dir);
        dest.writeString(filepath);
        dest.writeString(filename);
    }
}
