/*
 * Parcelable creator for NewsColumnBean that constructs each object from a parcel and allocates
 * NewsColumnBean arrays of the given size for the framework.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.dramedex.JnfbApp.beans.NewsColumnBean;

public final class NewsColumnBeanCreator implements android.os.Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new NewsColumnBean(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new NewsColumnBean[size];
    }
}
