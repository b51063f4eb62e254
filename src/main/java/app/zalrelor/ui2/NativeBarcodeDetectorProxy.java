/*
 * Proxy whose detectBarcodes writes the wrapper's binder, a presence flag and the options into a
 * parcel, passes it with code 1 to F, and reads a typed zzu array from the reply.
 */
package app.zalrelor.ui2;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.measurement.E_2;
import com.google.android.gms.internal.mlkit_vision_barcode.zzan;
import com.google.android.gms.internal.mlkit_vision_barcode.zzu;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class NativeBarcodeDetectorProxy extends E_2 {
    public final zzu[] detectBarcodes(IObjectWrapper mapStubBinder, zzan options) {
        Parcel parcel = D();
        parcel.writeStrongBinder(mapStubBinder == null ? null : mapStubBinder.asBinder());
        // marks the following Parcelable as present
        parcel.writeInt(1);
        options.writeToParcel(parcel, 0);
        Parcel reply = F(parcel, 1);
        // The array is fully read before the reply is recycled; an encoded null array comes back
        // as null.
        zzu[] results = reply.createTypedArray(zzu.CREATOR);
        reply.recycle();
        return results;
    }

    public NativeBarcodeDetectorProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
