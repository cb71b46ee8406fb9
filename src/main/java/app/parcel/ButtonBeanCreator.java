/*
 * Rebuilds ButtonBEAN instances from a parcel via the bean's Parcel constructor and allocates
 * ButtonBEAN arrays of the given size.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.dramedex.JnfbApp.beans.ButtonBEAN;

public final class ButtonBeanCreator implements android.os.Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ButtonBEAN(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new ButtonBEAN[size];
    }
}
