/*
 * Describes one button, loaded by Gson or built in code, and carries it between components as a
 * Parcelable. The constructors cover a section title, a plain button and a button with a target.
 * For the last, category 3 puts the target in bundleid instead of url. Parceling writes and reads
 * the fields in the same order, with the nested NewsColumnBean list last.
 */
package com.dramedex.JnfbApp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.parcel.ButtonBeanCreator;

/**
 * A home or profile button (Gson). categoryid picks what a tap does (see ButtonClickListener);
 * itemType 1 is a section title in the profile grid.
 */
public class ButtonBEAN implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ButtonBeanCreator();

    private int id;
    private String name;
    /**
     * Empty by default; Adapter_Fragment_User skips the icon load when jpg is empty.
     */
    private String jpg = "";
    private String url;
    private int categoryid;
    private int channelid;
    private String bundleid;
    private List<NewsColumnBean> newscolumnbean_list;
    private int itemType;

    /**
     * No-argument constructor used when Gson builds the object.
     */
    public ButtonBEAN() {
    }

    /**
     * A section title.
     */
    public ButtonBEAN(String title) {
        name = title;
        itemType = 1;
    }

    public ButtonBEAN(int categoryid, String name, String jpg) {
        this.categoryid = categoryid;
        this.name = name;
        this.jpg = jpg;
    }

    /**
     * target is the page URL, or for category 3 the package to open.
     */
    public ButtonBEAN(int categoryid, String name, String jpg, String target) {
        this(categoryid, name, jpg);
        // (3, name, jpg, pkg) sets bundleid to pkg and leaves url null; any other category stores
        // the target in url.
        if (categoryid == 3) {
            bundleid = target;
        } else {
            url = target;
        }
    }

    @SuppressWarnings("unchecked")
    public ButtonBEAN(Parcel in) {
        // Must mirror writeToParcel: id, name, jpg, url, categoryid, channelid, bundleid,
        // itemType, then the typed list.
        id = in.readInt();
        name = in.readString();
        jpg = in.readString();
        url = in.readString();
        categoryid = in.readInt();
        channelid = in.readInt();
        bundleid = in.readString();
        itemType = in.readInt();
        // A list written as null comes back as null, because writeTypedList and
        // createTypedArrayList agree on that case.
        newscolumnbean_list = in.createTypedArrayList(NewsColumnBean.CREATOR);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJpg() {
        return jpg;
    }

    public String getUrl() {
        return url;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public int getChannelid() {
        return channelid;
    }

    public String getBundleid() {
        return bundleid;
    }

    public List<NewsColumnBean> getNewscolumnbean_list() {
        return newscolumnbean_list;
    }

    public void setNewscolumnbean_list(List<NewsColumnBean> newscolumnbean_list) {
        this.newscolumnbean_list = newscolumnbean_list;
    }

    public int getItemType() {
        return itemType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(jpg);
        dest.writeString(url);
        dest.writeInt(categoryid);
        dest.writeInt(channelid);
        dest.writeString(bundleid);
        dest.writeInt(itemType);
        dest.writeTypedList(newscolumnbean_list);
    }
}
