package app.zalrelor.ui2;

import android.os.IInterface;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.mlkit_vision_barcode.zzah;

/**
 * The barcode service's detector factory (remote interface
 * com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetectorCreator): makes a
 * detector for the wrapped context with the given options.
 */
public interface NativeBarcodeCreator extends IInterface {
    NativeBarcodeDetectorProxy createDetector(IObjectWrapper context, zzah options);
}
