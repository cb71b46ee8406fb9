/*
 * Builds Pic_IMG objects from a parcel through its Parcel constructor and allocates Pic_IMG arrays
 * of the requested size.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.dramedex.JnfbApp.beans.Pic_IMG;

public final class PicImgCreator implements android.os.Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new Pic_IMG(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new Pic_IMG[size];
    }
}
