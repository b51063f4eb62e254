/*
 * Builds a NativeBarcodeDetectorProxy from a binder call. createDetector writes its arguments into
 * a parcel, passes it with code 1 to F, and turns the binder read from the reply into a detector
 * proxy.
 */
package app.zalrelor.ui2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.measurement.E_2;
import com.google.android.gms.internal.mlkit_vision_barcode.zzah;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class NativeBarcodeCreatorProxy extends E_2 implements NativeBarcodeCreator {
    public final NativeBarcodeDetectorProxy createDetector(IObjectWrapper mapStubBinder, zzah options) {
        Parcel parcel = D();
        // A null wrapper is written as a null binder rather than failing.
        parcel.writeStrongBinder(mapStubBinder == null ? null : mapStubBinder.asBinder());
        // marks the following Parcelable as present
        parcel.writeInt(1);
        options.writeToParcel(parcel, 0);
        Parcel reply = F(parcel, 1);
        NativeBarcodeDetectorProxy detector;
        IBinder binder = reply.readStrongBinder();
        // An absent binder in the reply yields a null detector.
        if (binder == null) {
            detector = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector");
            // A same-process object that is already of the proxy type is reused; otherwise the
            // binder is wrapped in a new proxy with the detector descriptor.
            if (localInterface instanceof NativeBarcodeDetectorProxy) {
                detector = (NativeBarcodeDetectorProxy) localInterface;
            } else {
                detector = new NativeBarcodeDetectorProxy(binder, "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector", 5);
            }
        }
        reply.recycle();
        return detector;
    }

    public NativeBarcodeCreatorProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
