// Stand-in for Google Play services Maps: com.google.android.gms.maps.model.BitmapDescriptorFactory,
// which makes marker images.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Builds descriptors that only record their source (bitmap, resource id, asset name, file path or
 * hue) without loading or checking any image. Unlike the library, it works without the maps SDK
 * being initialized first.
 */
public final class BitmapDescriptorFactory {

    public static final float HUE_RED = 0.0f;
    public static final float HUE_ORANGE = 30.0f;
    public static final float HUE_YELLOW = 60.0f;
    public static final float HUE_GREEN = 120.0f;
    public static final float HUE_CYAN = 180.0f;
    public static final float HUE_AZURE = 210.0f;
    public static final float HUE_BLUE = 240.0f;
    public static final float HUE_VIOLET = 270.0f;
    public static final float HUE_MAGENTA = 300.0f;
    public static final float HUE_ROSE = 330.0f;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        if (image == null) {
            throw new NullPointerException("image must not be null");
        }
        return new BitmapDescriptor(BitmapDescriptor.KIND_BITMAP, image, 0, null, 0.0f);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(BitmapDescriptor.KIND_RESOURCE, null, resourceId, null, 0.0f);
    }

    public static BitmapDescriptor fromAsset(String assetName) {
        return new BitmapDescriptor(BitmapDescriptor.KIND_ASSET, null, 0, assetName, 0.0f);
    }

    public static BitmapDescriptor fromPath(String absolutePath) {
        return new BitmapDescriptor(BitmapDescriptor.KIND_FILE, null, 0, absolutePath, 0.0f);
    }

    public static BitmapDescriptor defaultMarker() {
        return defaultMarker(HUE_RED);
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        if (hue < 0.0f || hue >= 360.0f) {
            throw new IllegalArgumentException("hue must be in [0, 360): " + hue);
        }
        return new BitmapDescriptor(BitmapDescriptor.KIND_DEFAULT, null, 0, null, hue);
    }
}
