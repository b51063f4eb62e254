// Stand-in for Google Play services Maps: com.google.android.gms.maps.Projection, which turns map
// points into screen pixels and back for the current camera (Web Mercator, 256 px tiles, no tilt).
package com.google.android.gms.maps;

import android.graphics.Point;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Converts between latitude/longitude and screen pixels with Web Mercator at the camera's zoom.
 * The camera target sits at the middle of the padded area. Unlike the library, this stub ignores
 * the camera's bearing as well as its tilt, so a rotated camera still gives north-up pixels and
 * regions.
 */
public final class Projection {

    static final double TILE_SIZE = 256.0;
    static final float MIN_ZOOM = 2.0f;
    static final float MAX_ZOOM = 21.0f;

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final int paddingLeft;
    private final int paddingTop;
    private final int paddingRight;
    private final int paddingBottom;

    Projection(CameraPosition camera, int width, int height, int paddingLeft, int paddingTop, int paddingRight,
            int paddingBottom) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    int getWidth() {
        return width - paddingLeft - paddingRight;
    }

    int getHeight() {
        return height - paddingTop - paddingBottom;
    }

    /** World coordinates at zoom 0: x and y in [0, 256). */
    static double[] toWorld(LatLng latLng) {
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        sin = Math.min(Math.max(sin, -0.9999), 0.9999);
        double x = TILE_SIZE * (0.5 + latLng.longitude / 360.0);
        double y = TILE_SIZE * (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI));
        return new double[] {x, y};
    }

    static LatLng fromWorld(double x, double y) {
        double lng = (x / TILE_SIZE - 0.5) * 360.0;
        double n = Math.PI - 2.0 * Math.PI * (y / TILE_SIZE);
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    private double scale() {
        return Math.pow(2.0, camera.zoom);
    }

    /** The screen pixel where the camera target sits: the middle of the area inside the padding. */
    private double centerX() {
        return paddingLeft + (width - paddingLeft - paddingRight) / 2.0;
    }

    private double centerY() {
        return paddingTop + (height - paddingTop - paddingBottom) / 2.0;
    }

    public Point toScreenLocation(LatLng location) {
        double[] target = toWorld(camera.target);
        double[] point = toWorld(location);
        double dx = point[0] - target[0];
        // Take the shorter way round the antimeridian.
        if (dx > TILE_SIZE / 2) {
            dx -= TILE_SIZE;
        } else if (dx < -TILE_SIZE / 2) {
            dx += TILE_SIZE;
        }
        double x = centerX() + dx * scale();
        double y = centerY() + (point[1] - target[1]) * scale();
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double[] target = toWorld(camera.target);
        double x = target[0] + (point.x - centerX()) / scale();
        double y = target[1] + (point.y - centerY()) / scale();
        y = Math.max(0.0, Math.min(TILE_SIZE, y));
        return fromWorld(x, y);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        LatLngBounds bounds = new LatLngBounds(nearLeft, farRight);
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }
}
