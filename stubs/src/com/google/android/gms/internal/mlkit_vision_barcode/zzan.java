// Stand-in for ML Kit's internal barcode detector options parcel
// (com.google.android.gms.internal.mlkit_vision_barcode.zzan): the barcode formats to look for.
package com.google.android.gms.internal.mlkit_vision_barcode;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzan implements Parcelable {
    /** The barcode formats, as ML Kit's Barcode.FORMAT_* bits. */
    public final int formats;

    public zzan(int formats) {
        this.formats = formats;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(formats);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
