// Stand-in for Google Play services location: the parcel helpers of the location binder calls (an
// obfuscated class in the real library). A typed object is a presence flag followed by its fields.
package com.google.android.gms.internal.location;

import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcels {
    private SafeParcels() {
    }

    public static void writeTypedObject(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    /** Null when the parcel holds no object. */
    public static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
