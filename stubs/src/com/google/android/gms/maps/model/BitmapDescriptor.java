// Stand-in for Google Play services Maps: com.google.android.gms.maps.model.BitmapDescriptor, the
// image of a marker. It keeps what the image was made from so that a job can read it back.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    static final int KIND_DEFAULT = 0;
    static final int KIND_BITMAP = 1;
    static final int KIND_RESOURCE = 2;
    static final int KIND_ASSET = 3;
    static final int KIND_FILE = 4;

    final int kind;
    final Bitmap bitmap;
    final int resourceId;
    final String name;
    final float hue;

    BitmapDescriptor(int kind, Bitmap bitmap, int resourceId, String name, float hue) {
        this.kind = kind;
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.name = name;
        this.hue = hue;
    }

    /** The bitmap the descriptor was made from, or null when it names a resource, asset or hue. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The drawable resource id the descriptor was made from, or 0. */
    public int getResourceId() {
        return resourceId;
    }

    @Override
    public String toString() {
        switch (kind) {
            case KIND_BITMAP:
                return "BitmapDescriptor{bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() + "}";
            case KIND_RESOURCE:
                return "BitmapDescriptor{resource " + resourceId + "}";
            case KIND_ASSET:
            case KIND_FILE:
                return "BitmapDescriptor{" + name + "}";
            default:
                return "BitmapDescriptor{default hue " + hue + "}";
        }
    }
}
