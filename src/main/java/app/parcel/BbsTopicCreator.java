/*
 * Parcelable creator for BBS_TOPIC: builds each object through its Parcel constructor and returns
 * typed arrays of the requested size.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.dramedex.JnfbApp.beans.BBS_TOPIC;

public final class BbsTopicCreator implements android.os.Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new BBS_TOPIC(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new BBS_TOPIC[size];
    }
}
