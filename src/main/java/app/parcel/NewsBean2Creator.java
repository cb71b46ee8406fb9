/*
 * Recreates NewsBean2 objects from a parcel using the bean's Parcel constructor, and returns
 * null-filled NewsBean2 arrays of the requested size.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.dramedex.JnfbApp.beans.NewsBean2;

public final class NewsBean2Creator implements android.os.Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new NewsBean2(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new NewsBean2[size];
    }
}
