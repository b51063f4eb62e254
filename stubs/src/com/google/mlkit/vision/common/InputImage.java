// Stand-in for ML Kit: com.google.mlkit.vision.common.InputImage, an image to run detection on (a
// bitmap, a camera frame or NV21 bytes) and the clockwise rotation that makes it upright.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;
import java.nio.ByteBuffer;

public class InputImage {

    public static final int IMAGE_FORMAT_BITMAP = -1;
    public static final int IMAGE_FORMAT_NV21 = ImageFormat.NV21;
    public static final int IMAGE_FORMAT_YV12 = ImageFormat.YV12;
    public static final int IMAGE_FORMAT_YUV_420_888 = ImageFormat.YUV_420_888;

    private final Bitmap bitmap;
    private final Image mediaImage;
    private final ByteBuffer byteBuffer;
    private final int width;
    private final int height;
    private final int rotationDegrees;
    private final int format;

    private InputImage(Bitmap bitmap, Image mediaImage, ByteBuffer byteBuffer, int width, int height,
            int rotationDegrees, int format) {
        if (rotationDegrees != 0 && rotationDegrees != 90 && rotationDegrees != 180 && rotationDegrees != 270) {
            throw new IllegalArgumentException("Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
        }
        this.bitmap = bitmap;
        this.mediaImage = mediaImage;
        this.byteBuffer = byteBuffer;
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
        this.format = format;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap, null, null, bitmap.getWidth(), bitmap.getHeight(), rotationDegrees,
                IMAGE_FORMAT_BITMAP);
    }

    /** A camera frame; only YUV_420_888 and JPEG frames are taken, as by ML Kit. */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        int imageFormat = image.getFormat();
        if (imageFormat != ImageFormat.YUV_420_888 && imageFormat != ImageFormat.JPEG) {
            throw new IllegalArgumentException("Only JPEG and YUV_420_888 are supported now");
        }
        return new InputImage(null, image, null, image.getWidth(), image.getHeight(), rotationDegrees, imageFormat);
    }

    public static InputImage fromByteArray(byte[] bytes, int width, int height, int rotationDegrees, int format) {
        if (format != IMAGE_FORMAT_NV21 && format != IMAGE_FORMAT_YV12) {
            throw new IllegalArgumentException("Only NV21 and YV12 byte arrays are supported");
        }
        return new InputImage(null, null, ByteBuffer.wrap(bytes), width, height, rotationDegrees, format);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    public int getFormat() {
        return format;
    }

    public Bitmap getBitmapInternal() {
        return bitmap;
    }

    public Image getMediaImage() {
        return mediaImage;
    }

    public ByteBuffer getByteBuffer() {
        return byteBuffer;
    }
}
