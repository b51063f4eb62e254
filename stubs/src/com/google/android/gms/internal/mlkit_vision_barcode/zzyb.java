// Stand-in for ML Kit barcode scanning: the parcel in which the detector hands one barcode back (an
// obfuscated class in the real library): value type, raw text, corner points and format.
package com.google.android.gms.internal.mlkit_vision_barcode;

import android.graphics.Point;

public final class zzyb {
    /** The value type (Barcode.TYPE_*). */
    public final int X;
    /** The raw text, null when the barcode held no text. */
    public final String Z;
    /** The four corners in the image, clockwise from the top left; null when unknown. */
    public final Point[] g0;
    /** The format (Barcode.FORMAT_*). */
    public final int h0;

    public zzyb(int valueType, String rawValue, Point[] cornerPoints, int format) {
        this.X = valueType;
        this.Z = rawValue;
        this.g0 = cornerPoints;
        this.h0 = format;
    }
}
