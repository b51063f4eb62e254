// Stand-in for the device camera: there is no camera here, so frames come from an image file (PNG or
// JPEG, read with the JDK's image reader). Each frame is a CameraX ImageProxy in YUV_420_888, as the
// camera hands to an ImageAnalysis analyzer, whose getImage() is a matching android.media.Image. The
// file is the system property stubs.camera.image, or the one a test sets with setSource(..).
package standin.camera;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;
import android.os.SystemClock;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import javax.imageio.ImageIO;

public final class ImageFileFrames {

    private static File source = System.getProperty("stubs.camera.image") != null
            ? new File(System.getProperty("stubs.camera.image")) : null;

    private ImageFileFrames() {
    }

    /** The file that frames are read from, or null when none is set. */
    public static synchronized File getSource() {
        return source;
    }

    public static synchronized void setSource(File file) {
        source = file;
    }

    /** Reads the source file as one frame and hands it to the analyzer, which closes it. */
    public static void deliver(ImageAnalysis.Analyzer analyzer, int rotationDegrees) throws IOException {
        File file = getSource();
        if (file == null) {
            throw new IOException("no camera image is set (system property stubs.camera.image)");
        }
        analyzer.analyze(read(file, rotationDegrees));
    }

    /** One YUV_420_888 frame with the file's picture; rotationDegrees is what makes it upright. */
    public static ImageProxy read(File file, int rotationDegrees) throws IOException {
        BufferedImage picture = ImageIO.read(file);
        if (picture == null) {
            throw new IOException("not an image the JDK can read: " + file);
        }
        // YUV_420_888 needs even sizes for the half-size colour planes.
        int width = picture.getWidth() & ~1;
        int height = picture.getHeight() & ~1;
        byte[] y = new byte[width * height];
        byte[] u = new byte[(width / 2) * (height / 2)];
        byte[] v = new byte[(width / 2) * (height / 2)];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int rgb = picture.getRGB(col, row);
                int r = (rgb >> 16) & 0xff;
                int g = (rgb >> 8) & 0xff;
                int b = rgb & 0xff;
                y[row * width + col] = (byte) clamp((66 * r + 129 * g + 25 * b + 128 >> 8) + 16);
                if (row % 2 == 0 && col % 2 == 0) {
                    int index = (row / 2) * (width / 2) + col / 2;
                    u[index] = (byte) clamp((-38 * r - 74 * g + 112 * b + 128 >> 8) + 128);
                    v[index] = (byte) clamp((112 * r - 94 * g - 18 * b + 128 >> 8) + 128);
                }
            }
        }
        return new Frame(width, height, rotationDegrees, new byte[][] {y, u, v});
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }

    /** One plane of a frame. */
    private static final class FramePlane extends Image.Plane implements ImageProxy.PlaneProxy {
        private final ByteBuffer buffer;
        private final int rowStride;

        FramePlane(byte[] data, int rowStride) {
            this.buffer = ByteBuffer.wrap(data).asReadOnlyBuffer();
            this.rowStride = rowStride;
        }

        @Override
        public int getRowStride() {
            return rowStride;
        }

        @Override
        public int getPixelStride() {
            return 1;
        }

        @Override
        public ByteBuffer getBuffer() {
            return buffer;
        }
    }

    /** The android.media.Image side of a frame. */
    private static final class FrameImage extends Image {
        private final Frame frame;

        FrameImage(Frame frame) {
            this.frame = frame;
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getWidth() {
            return frame.width;
        }

        @Override
        public int getHeight() {
            return frame.height;
        }

        @Override
        public long getTimestamp() {
            return frame.timestamp;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        /**
         * Unlike the platform's android.media.Image, whose getPlanes throws IllegalStateException
         * once the image is closed, this returns the planes even after close; only the ImageProxy
         * side of the frame checks for close.
         */
        @Override
        public Image.Plane[] getPlanes() {
            return frame.planes.clone();
        }

        @Override
        public void close() {
            frame.close();
        }
    }

    /** A frame as CameraX hands it to an analyzer. */
    private static final class Frame implements ImageProxy {
        final int width;
        final int height;
        final int rotationDegrees;
        final long timestamp = SystemClock.elapsedRealtimeNanos();
        final FramePlane[] planes;
        private final FrameImage image;
        private Rect cropRect;
        private boolean closed;

        Frame(int width, int height, int rotationDegrees, byte[][] data) {
            this.width = width;
            this.height = height;
            this.rotationDegrees = rotationDegrees;
            this.planes = new FramePlane[] {new FramePlane(data[0], width), new FramePlane(data[1], width / 2),
                new FramePlane(data[2], width / 2)};
            this.cropRect = new Rect(0, 0, width, height);
            this.image = new FrameImage(this);
        }

        @Override
        public synchronized void close() {
            closed = true;
        }

        synchronized boolean isClosed() {
            return closed;
        }

        @Override
        public Rect getCropRect() {
            return new Rect(cropRect);
        }

        /**
         * Unlike android.media.Image.setCropRect, which intersects the rectangle with the image
         * bounds, this keeps any rectangle exactly as given, even one reaching outside the frame.
         */
        @Override
        public void setCropRect(Rect rect) {
            cropRect = rect != null ? new Rect(rect) : new Rect(0, 0, width, height);
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public ImageProxy.PlaneProxy[] getPlanes() {
            if (isClosed()) {
                throw new IllegalStateException("Image is already closed");
            }
            return planes.clone();
        }

        @Override
        public ImageInfo getImageInfo() {
            return new ImageInfo() {
                @Override
                public TagBundle getTagBundle() {
                    return TagBundle.emptyBundle();
                }

                @Override
                public long getTimestamp() {
                    return timestamp;
                }

                @Override
                public int getRotationDegrees() {
                    return rotationDegrees;
                }

                @Override
                public void populateExifData(ExifData.Builder exifBuilder) {
                    exifBuilder.setOrientationDegrees(rotationDegrees);
                }
            };
        }

        @Override
        public Image getImage() {
            return isClosed() ? null : image;
        }
    }
}
