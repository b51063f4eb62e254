// Part of the ML Kit barcode scanning stand-in (not in the real library): a BarcodeScanner that turns
// the image upright into grey levels and decodes every barcode in it with ZXing, on a worker thread,
// failing the task with the same MlKitExceptions as ML Kit for a closed scanner or a too small image.
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.Image;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Decodes with ZXing on one daemon thread that every scanner shares, whereas ML Kit runs its own
 * barcode model.
 */
final class ZxingBarcodeScanner implements BarcodeScanner {

    private static final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "barcode-scanner");
        thread.setDaemon(true);
        return thread;
    });

    private static final int[][] FORMATS = {
        {Barcode.FORMAT_CODE_128, BarcodeFormat.CODE_128.ordinal()},
        {Barcode.FORMAT_CODE_39, BarcodeFormat.CODE_39.ordinal()},
        {Barcode.FORMAT_CODE_93, BarcodeFormat.CODE_93.ordinal()},
        {Barcode.FORMAT_CODABAR, BarcodeFormat.CODABAR.ordinal()},
        {Barcode.FORMAT_DATA_MATRIX, BarcodeFormat.DATA_MATRIX.ordinal()},
        {Barcode.FORMAT_EAN_13, BarcodeFormat.EAN_13.ordinal()},
        {Barcode.FORMAT_EAN_8, BarcodeFormat.EAN_8.ordinal()},
        {Barcode.FORMAT_ITF, BarcodeFormat.ITF.ordinal()},
        {Barcode.FORMAT_QR_CODE, BarcodeFormat.QR_CODE.ordinal()},
        {Barcode.FORMAT_UPC_A, BarcodeFormat.UPC_A.ordinal()},
        {Barcode.FORMAT_UPC_E, BarcodeFormat.UPC_E.ordinal()},
        {Barcode.FORMAT_PDF417, BarcodeFormat.PDF_417.ordinal()},
        {Barcode.FORMAT_AZTEC, BarcodeFormat.AZTEC.ordinal()},
    };

    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private final AtomicBoolean closed = new AtomicBoolean();

    ZxingBarcodeScanner(BarcodeScannerOptions options) {
        EnumSet<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        for (int[] pair : FORMATS) {
            if (options.getBarcodeFormats() == Barcode.FORMAT_ALL_FORMATS || (options.getBarcodeFormats() & pair[0]) != 0) {
                formats.add(BarcodeFormat.values()[pair[1]]);
            }
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    @Override
    public Task<List<Barcode>> process(final InputImage image) {
        if (closed.get()) {
            return Tasks.forException(new MlKitException("This detector is already closed!", MlKitException.UNAVAILABLE));
        }
        if (image.getWidth() < 32 || image.getHeight() < 32) {
            return Tasks.forException(new MlKitException("InputImage width and height should be at least 32!",
                    MlKitException.INVALID_ARGUMENT));
        }
        final TaskCompletionSource<List<Barcode>> source = new TaskCompletionSource<>();
        worker.execute(() -> {
            try {
                source.setResult(decode(image));
            } catch (RuntimeException e) {
                source.setException(new MlKitException("Failed to run barcode scanner.", MlKitException.INTERNAL, e));
            }
        });
        return source.getTask();
    }

    @Override
    public void close() {
        // Only sets the flag, unlike ML Kit's close, which releases the detector. Images queued
        // before this call are still decoded and their tasks still complete.
        closed.set(true);
    }

    private List<Barcode> decode(InputImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] grey = greyLevels(image, width, height);
        int rotation = image.getRotationDegrees();
        if (rotation != 0) {
            grey = rotate(grey, width, height, rotation);
            if (rotation != 180) {
                int swap = width;
                width = height;
                height = swap;
            }
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(grey, width, height, 0, 0, width, height, false);
        List<Barcode> barcodes = new ArrayList<>();
        Result[] results;
        try {
            results = new GenericMultipleBarcodeReader(new MultiFormatReader())
                    .decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            return barcodes;
        }
        for (Result result : results) {
            barcodes.add(toBarcode(result));
        }
        return barcodes;
    }

    private static Barcode toBarcode(Result result) {
        int format = Barcode.FORMAT_UNKNOWN;
        for (int[] pair : FORMATS) {
            if (pair[1] == result.getBarcodeFormat().ordinal()) {
                format = pair[0];
            }
        }
        ResultPoint[] points = result.getResultPoints();
        Rect box = null;
        Point[] corners = null;
        if (points != null && points.length > 0) {
            corners = new Point[points.length];
            box = new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
            for (int i = 0; i < points.length; i++) {
                corners[i] = new Point(Math.round(points[i].getX()), Math.round(points[i].getY()));
                box.left = Math.min(box.left, corners[i].x);
                box.top = Math.min(box.top, corners[i].y);
                box.right = Math.max(box.right, corners[i].x);
                box.bottom = Math.max(box.bottom, corners[i].y);
            }
        }
        return new Barcode(format, result.getText(), result.getRawBytes(), box, corners);
    }

    /** The image's luminance, one byte a pixel, row by row. */
    private static byte[] greyLevels(InputImage image, int width, int height) {
        if (image.getBitmapInternal() != null) {
            return fromBitmap(image.getBitmapInternal());
        }
        if (image.getMediaImage() != null) {
            Image media = image.getMediaImage();
            Image.Plane plane = media.getPlanes()[0];
            if (media.getFormat() == ImageFormat.JPEG) {
                ByteBuffer buffer = plane.getBuffer().duplicate();
                byte[] jpeg = new byte[buffer.remaining()];
                buffer.get(jpeg);
                return fromBitmap(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
            }
            return fromPlane(plane.getBuffer(), plane.getRowStride(), plane.getPixelStride(), width, height);
        }
        return fromPlane(image.getByteBuffer(), width, 1, width, height);
    }

    private static byte[] fromPlane(ByteBuffer buffer, int rowStride, int pixelStride, int width, int height) {
        ByteBuffer data = buffer.duplicate();
        byte[] grey = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                grey[y * width + x] = data.get(y * rowStride + x * pixelStride);
            }
        }
        return grey;
    }

    private static byte[] fromBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] grey = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int r = (pixels[i] >> 16) & 0xff;
            int g = (pixels[i] >> 8) & 0xff;
            int b = pixels[i] & 0xff;
            grey[i] = (byte) ((r * 299 + g * 587 + b * 114) / 1000);
        }
        return grey;
    }

    /** Turns the grey levels clockwise by the rotation. */
    private static byte[] rotate(byte[] grey, int width, int height, int rotation) {
        byte[] turned = new byte[grey.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                byte value = grey[y * width + x];
                switch (rotation) {
                    case 90:
                        turned[x * height + (height - 1 - y)] = value;
                        break;
                    case 180:
                        turned[(height - 1 - y) * width + (width - 1 - x)] = value;
                        break;
                    default:
                        turned[(width - 1 - x) * height + y] = value;
                        break;
                }
            }
        }
        return turned;
    }
}
