/*
 * Parcelable creator that reads an ExposeColumnBean through its Parcel constructor and creates
 * ExposeColumnBean arrays of the requested length.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.dramedex.JnfbApp.beans.ExposeColumnBean;

public final class ExposeColumnBeanCreator implements android.os.Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ExposeColumnBean(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new ExposeColumnBean[size];
    }
}
