// Stand-in for Google Play services Maps: com.google.android.gms.maps.CameraUpdateFactory, which
// makes camera moves (to a point, a zoom, a camera position or a rectangle).
package com.google.android.gms.maps;

import android.graphics.Point;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * The updates here can be made at any time; the library's factory throws a NullPointerException
 * until the Maps SDK has been initialized, for example by a map becoming ready or by
 * MapsInitializer.initialize.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate((current, projection) ->
                new CameraPosition(latLng, current.zoom, current.tilt, current.bearing), "newLatLng " + latLng);
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate((current, projection) ->
                new CameraPosition(latLng, zoom, current.tilt, current.bearing), "newLatLngZoom " + latLng + " " + zoom);
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate((current, projection) -> position, "newCameraPosition " + position);
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate((current, projection) ->
                new CameraPosition(current.target, zoom, current.tilt, current.bearing), "zoomTo " + zoom);
    }

    public static CameraUpdate zoomBy(final float amount) {
        return new CameraUpdate((current, projection) ->
                new CameraPosition(current.target, current.zoom + amount, current.tilt, current.bearing), "zoomBy " + amount);
    }

    public static CameraUpdate zoomBy(final float amount, final Point focus) {
        return new CameraUpdate((current, projection) -> {
            // The point under focus stays where it is: the target moves towards it as the zoom grows.
            LatLng focusLatLng = projection.fromScreenLocation(focus);
            double scale = Math.pow(2.0, -amount);
            double[] target = Projection.toWorld(current.target);
            double[] anchor = Projection.toWorld(focusLatLng);
            double x = anchor[0] + (target[0] - anchor[0]) * scale;
            double y = anchor[1] + (target[1] - anchor[1]) * scale;
            return new CameraPosition(Projection.fromWorld(x, y), current.zoom + amount, current.tilt, current.bearing);
        }, "zoomBy " + amount + " at " + focus);
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1.0f);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1.0f);
    }

    public static CameraUpdate scrollBy(final float xPixel, final float yPixel) {
        return new CameraUpdate((current, projection) -> {
            Point center = projection.toScreenLocation(current.target);
            Point moved = new Point(Math.round(center.x + xPixel), Math.round(center.y + yPixel));
            return new CameraPosition(projection.fromScreenLocation(moved), current.zoom, current.tilt, current.bearing);
        }, "scrollBy " + xPixel + "," + yPixel);
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate((current, projection) ->
                fit(bounds, projection.getWidth(), projection.getHeight(), padding, current), "newLatLngBounds " + bounds);
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height,
            final int padding) {
        return new CameraUpdate((current, projection) ->
                fit(bounds, width, height, padding, current), "newLatLngBounds " + bounds + " in " + width + "x" + height);
    }

    /** The largest zoom at which the bounds fit in the given size less the padding, centred on them. */
    private static CameraPosition fit(LatLngBounds bounds, int width, int height, int padding, CameraPosition current) {
        if (width - 2 * padding <= 0 || height - 2 * padding <= 0) {
            throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0."
                    + " Most likely, layout has not yet occured for the map view.");
        }
        double[] sw = Projection.toWorld(bounds.southwest);
        double[] ne = Projection.toWorld(bounds.northeast);
        double worldWidth = ne[0] - sw[0];
        if (worldWidth < 0) {
            worldWidth += Projection.TILE_SIZE;
        }
        double worldHeight = Math.abs(sw[1] - ne[1]);
        double zoomX = worldWidth > 0 ? log2((width - 2.0 * padding) / worldWidth) : Projection.MAX_ZOOM;
        double zoomY = worldHeight > 0 ? log2((height - 2.0 * padding) / worldHeight) : Projection.MAX_ZOOM;
        float zoom = (float) Math.max(Projection.MIN_ZOOM, Math.min(Projection.MAX_ZOOM, Math.min(zoomX, zoomY)));
        return new CameraPosition(bounds.getCenter(), zoom, 0.0f, 0.0f);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2.0);
    }
}
