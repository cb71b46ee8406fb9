/*
 * Passes a news item between screens as a Parcelable, in addition to storing it. The Parcel
 * constructor and writeToParcel must walk all ten fields in the same order; after any mismatch,
 * every later field is read from the wrong bytes.
 */
package com.dramedex.JnfbApp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.parcel.NewsBean2Creator;

/**
 * One news item of a column list (Gson). Stored in NEWS_BEAN2 when read; indexpic and
 * childs_data are not stored.
 */
public class NewsBean2 implements Parcelable {
    public static final Parcelable.Creator CREATOR = new NewsBean2Creator();

    private long id;
    private String title;
    private String bundle_id = "";
    private long publish_time_stamp;
    private Pic_IMG indexpic;
    private int is_have_indexpic;
    private List<Pic_IMG> childs_data;
    private String content_url;
    private String column_name;
    private String outlink = "";

    /**
     * Lets Gson create instances with the field initializers applied, so bundle_id and outlink
     * start as "" rather than null when the JSON lacks them.
     */
    public NewsBean2() {
    }

    @SuppressWarnings("unchecked")
    public NewsBean2(Parcel in) {
        id = in.readLong();
        title = in.readString();
        bundle_id = in.readString();
        publish_time_stamp = in.readLong();
        // writeParcelable records the object's class, so reading it back needs a loader that can
        // find Pic_IMG; a null indexpic reads back as null.
        indexpic = in.readParcelable(Pic_IMG.class.getClassLoader());
        is_have_indexpic = in.readInt();
        // Pairs with writeTypedList: a null list comes back null and an empty list comes back
        // empty. Pic_IMG's parcel form omits id_nojson, so these pictures arrive with a null row
        // key.
        childs_data = in.createTypedArrayList(Pic_IMG.CREATOR);
        content_url = in.readString();
        column_name = in.readString();
        outlink = in.readString();
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBundle_id() {
        return bundle_id;
    }

    /**
     * Seconds since the epoch.
     */
    public long getPublish_time_stamp() {
        return publish_time_stamp;
    }

    public Pic_IMG getIndexpic() {
        return indexpic;
    }

    public int getIs_have_indexpic() {
        return is_have_indexpic;
    }

    public List<Pic_IMG> getChilds_data() {
        return childs_data;
    }

    public String getContent_url() {
        return content_url;
    }

    public String getColumn_name() {
        return column_name;
    }

    public String getOutlink() {
        return outlink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(bundle_id);
        dest.writeLong(publish_time_stamp);
        dest.writeParcelable(indexpic, flags);
        dest.writeInt(is_have_indexpic);
        dest.writeTypedList(childs_data);
        dest.writeString(content_url);
        dest.writeString(column_name);
        dest.writeString(outlink);
    }
}
