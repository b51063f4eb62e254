// Stand-in for ML Kit barcode scanning: com.google.mlkit.vision.barcode.common.Barcode, one decoded
// barcode: its format, raw and display value, value type and place in the upright image.
package com.google.mlkit.vision.barcode.common;

import android.graphics.Point;
import android.graphics.Rect;

public class Barcode {

    public static final int FORMAT_UNKNOWN = -1;
    public static final int FORMAT_ALL_FORMATS = 0;
    public static final int FORMAT_CODE_128 = 1;
    public static final int FORMAT_CODE_39 = 2;
    public static final int FORMAT_CODE_93 = 4;
    public static final int FORMAT_CODABAR = 8;
    public static final int FORMAT_DATA_MATRIX = 16;
    public static final int FORMAT_EAN_13 = 32;
    public static final int FORMAT_EAN_8 = 64;
    public static final int FORMAT_ITF = 128;
    public static final int FORMAT_QR_CODE = 256;
    public static final int FORMAT_UPC_A = 512;
    public static final int FORMAT_UPC_E = 1024;
    public static final int FORMAT_PDF417 = 2048;
    public static final int FORMAT_AZTEC = 4096;

    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_TEXT = 7;
    public static final int TYPE_URL = 8;

    private final int format;
    private final String rawValue;
    private final byte[] rawBytes;
    private final Rect boundingBox;
    private final Point[] cornerPoints;

    public Barcode(int format, String rawValue, byte[] rawBytes, Rect boundingBox, Point[] cornerPoints) {
        this.format = format;
        this.rawValue = rawValue;
        this.rawBytes = rawBytes;
        this.boundingBox = boundingBox;
        this.cornerPoints = cornerPoints;
    }

    public int getFormat() {
        return format;
    }

    public String getRawValue() {
        return rawValue;
    }

    public byte[] getRawBytes() {
        return rawBytes;
    }

    public String getDisplayValue() {
        return rawValue;
    }

    /** URL for http(s) links, else text. */
    public int getValueType() {
        if (rawValue == null) {
            return TYPE_UNKNOWN;
        }
        String lower = rawValue.toLowerCase(java.util.Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://") ? TYPE_URL : TYPE_TEXT;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public Point[] getCornerPoints() {
        return cornerPoints;
    }

    @Override
    public String toString() {
        return "Barcode{format=" + format + ", rawValue=" + rawValue + "}";
    }
}
