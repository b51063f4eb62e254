// Stand-in for Google Play services Maps: com.google.android.gms.maps.GoogleMap. No tiles are drawn:
// the map keeps its markers, polygons, circles, camera, padding, settings and listeners, answers
// projections for its view size, and tells its listeners about camera moves as the real map does
// (on the main thread, after the call). Jobs and tests drive it through the perform* methods, which
// do what a tap on the real map does, and read what it shows through getMarkers(), getPolygons(),
// getCircles() and getShownInfoWindow().
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapObjectOwner;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    private static final LatLng START = new LatLng(0.0, 0.0);

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final MapObjectOwner owner = new MapObjectOwner() {
        @Override
        public void removeObject(Object object) {
            markers.remove(object);
            polygons.remove(object);
            circles.remove(object);
        }

        @Override
        public void onInfoWindowShown(Marker marker) {
            for (Marker other : markers) {
                if (other != marker) {
                    other.hideInfoWindow();
                }
            }
        }
    };
    private int nextId;
    private CameraPosition camera = CameraPosition.fromLatLngZoom(START, Projection.MIN_ZOOM);
    private float minZoom = Projection.MIN_ZOOM;
    private float maxZoom = Projection.MAX_ZOOM;
    private int width;
    private int height;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private boolean buildingsEnabled = true;
    private boolean trafficEnabled;
    private boolean indoorEnabled = true;
    private String contentDescription;
    private CancelableCallback pendingAnimation;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMapClickListener onMapClickListener;
    private OnMapLongClickListener onMapLongClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnCameraMoveStartedListener onCameraMoveStartedListener;
    private OnCameraMoveListener onCameraMoveListener;
    private OnCameraIdleListener onCameraIdleListener;
    private OnMyLocationButtonClickListener onMyLocationButtonClickListener;

    GoogleMap(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    /** The map view was laid out at a new size; the camera target stays in the middle. */
    void setViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // Objects on the map.

    public final Marker addMarker(MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("Position cannot be null");
        }
        Marker marker = new Marker("m" + nextId++, options, owner);
        markers.add(marker);
        return marker;
    }

    public final Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon("pg" + nextId++, options, owner);
        polygons.add(polygon);
        return polygon;
    }

    public final Circle addCircle(CircleOptions options) {
        Circle circle = new Circle("ci" + nextId++, options, owner);
        circles.add(circle);
        return circle;
    }

    /** Removes every marker, polygon and circle. */
    public final void clear() {
        for (Marker marker : new ArrayList<>(markers)) {
            marker.remove();
        }
        for (Polygon polygon : new ArrayList<>(polygons)) {
            polygon.remove();
        }
        for (Circle circle : new ArrayList<>(circles)) {
            circle.remove();
        }
    }

    /** The markers on the map, in the order they were added. */
    public final List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** The polygons on the map, in the order they were added. */
    public final List<Polygon> getPolygons() {
        return new ArrayList<>(polygons);
    }

    /** The circles on the map, in the order they were added. */
    public final List<Circle> getCircles() {
        return new ArrayList<>(circles);
    }

    // Camera.

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final Projection getProjection() {
        return new Projection(camera, width, height, paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public final float getMinZoomLevel() {
        return Projection.MIN_ZOOM;
    }

    public final float getMaxZoomLevel() {
        return Projection.MAX_ZOOM;
    }

    public void setMinZoomPreference(float zoom) {
        minZoom = Math.max(Projection.MIN_ZOOM, zoom);
        if (maxZoom < minZoom) {
            maxZoom = minZoom;
        }
    }

    public void setMaxZoomPreference(float zoom) {
        maxZoom = Math.min(Projection.MAX_ZOOM, zoom);
        if (minZoom > maxZoom) {
            minZoom = maxZoom;
        }
    }

    public void resetMinMaxZoomPreference() {
        minZoom = Projection.MIN_ZOOM;
        maxZoom = Projection.MAX_ZOOM;
    }

    public final void moveCamera(CameraUpdate update) {
        cancelPendingAnimation();
        applyCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    public final void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    public final void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        if (durationMs <= 0) {
            throw new IllegalArgumentException("durationMs must be positive");
        }
        animateCamera(update, callback);
    }

    /**
     * The camera lands at once; the listeners and then the callback hear of it on the main thread, as
     * they would when a real animation ends. A later camera move before then cancels the callback.
     */
    public final void animateCamera(CameraUpdate update, final CancelableCallback callback) {
        cancelPendingAnimation();
        applyCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        if (callback != null) {
            pendingAnimation = callback;
            mainHandler.post(() -> {
                if (pendingAnimation == callback) {
                    pendingAnimation = null;
                    callback.onFinish();
                }
            });
        }
    }

    public final void stopAnimation() {
        cancelPendingAnimation();
    }

    private void cancelPendingAnimation() {
        CancelableCallback pending = pendingAnimation;
        pendingAnimation = null;
        if (pending != null) {
            pending.onCancel();
        }
    }

    private void applyCamera(CameraUpdate update, final int reason) {
        CameraPosition next = update.step.apply(camera, getProjection());
        float zoom = Math.max(minZoom, Math.min(maxZoom, next.zoom));
        camera = new CameraPosition(next.target, zoom, next.tilt, next.bearing);
        mainHandler.post(() -> {
            if (onCameraMoveStartedListener != null) {
                onCameraMoveStartedListener.onCameraMoveStarted(reason);
            }
            if (onCameraMoveListener != null) {
                onCameraMoveListener.onCameraMove();
            }
            if (onCameraIdleListener != null) {
                onCameraIdleListener.onCameraIdle();
            }
        });
    }

    public final void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    /** The padding last set: left, top, right, bottom. */
    public final int[] getPadding() {
        return new int[] {paddingLeft, paddingTop, paddingRight, paddingBottom};
    }

    // Layers and settings.

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final int getMapType() {
        return mapType;
    }

    public final void setMapType(int type) {
        mapType = type;
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** As on a device, the location layer needs a location permission. */
    public final void setMyLocationEnabled(boolean enabled) {
        if (enabled
                && context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid())
                        != PackageManager.PERMISSION_GRANTED
                && context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Process.myPid(), Process.myUid())
                        != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException(
                    "my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    public final boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    public final void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public final boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public final void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public final boolean isIndoorEnabled() {
        return indoorEnabled;
    }

    public final boolean setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
        return true;
    }

    public final void setContentDescription(String description) {
        contentDescription = description;
    }

    // Listeners.

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public final void setOnMapLongClickListener(OnMapLongClickListener listener) {
        onMapLongClickListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public final void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        onCameraMoveStartedListener = listener;
    }

    public final void setOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMoveListener = listener;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public final void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        onMyLocationButtonClickListener = listener;
    }

    /** Nothing is left to load, so the callback runs on the main thread straight away. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback != null) {
            mainHandler.post(callback::onMapLoaded);
        }
    }

    /** Draws what the map shows (its markers' images at their places) into a bitmap of the map's size. */
    public final void snapshot(SnapshotReadyCallback callback) {
        snapshot(callback, null);
    }

    public final void snapshot(final SnapshotReadyCallback callback, Bitmap bitmap) {
        final Bitmap target = bitmap != null ? bitmap
                : Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        canvas.drawColor(Color.rgb(0xe8, 0xe8, 0xe8));
        Projection projection = getProjection();
        for (Marker marker : markers) {
            BitmapDescriptor icon = marker.getIcon();
            if (marker.isVisible() && icon != null && icon.getBitmap() != null) {
                Point point = projection.toScreenLocation(marker.getPosition());
                Bitmap image = icon.getBitmap();
                canvas.drawBitmap(image, point.x - image.getWidth() / 2f, point.y - image.getHeight(), null);
            }
        }
        mainHandler.post(() -> callback.onSnapshotReady(target));
    }

    // What a user does on the map.

    /**
     * A tap on the marker: the marker-click listener runs; unless it returns true, the map opens the
     * marker's info window and moves the camera to it. Returns what the listener returned.
     */
    public final boolean performMarkerClick(Marker marker) {
        if (!markers.contains(marker)) {
            throw new IllegalArgumentException("marker is not on this map: " + marker);
        }
        boolean consumed = onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
        if (!consumed) {
            marker.showInfoWindow();
            applyCamera(CameraUpdateFactory.newLatLng(marker.getPosition()),
                    OnCameraMoveStartedListener.REASON_API_ANIMATION);
        }
        return consumed;
    }

    /** A tap on the map away from any marker: open info windows close and the map-click listener runs. */
    public final void performMapClick(LatLng point) {
        for (Marker marker : markers) {
            marker.hideInfoWindow();
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(point);
        }
    }

    public final void performMapLongClick(LatLng point) {
        if (onMapLongClickListener != null) {
            onMapLongClickListener.onMapLongClick(point);
        }
    }

    /** A tap on the open info window of the marker. */
    public final void performInfoWindowClick(Marker marker) {
        if (!marker.isInfoWindowShown()) {
            throw new IllegalStateException("no info window is open on " + marker);
        }
        if (onInfoWindowClickListener != null) {
            onInfoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    /** A tap on the my-location button; unless its listener returns true the camera goes to the given fix. */
    public final boolean performMyLocationButtonClick(LatLng currentLocation) {
        boolean consumed = onMyLocationButtonClickListener != null
                && onMyLocationButtonClickListener.onMyLocationButtonClick();
        if (!consumed && myLocationEnabled && currentLocation != null) {
            applyCamera(CameraUpdateFactory.newLatLng(currentLocation), OnCameraMoveStartedListener.REASON_API_ANIMATION);
        }
        return consumed;
    }

    /** A drag of the map by the given pixels, as a user's gesture. */
    public final void performScroll(float xPixel, float yPixel) {
        if (uiSettings.isScrollGesturesEnabled()) {
            cancelPendingAnimation();
            applyCamera(CameraUpdateFactory.scrollBy(xPixel, yPixel), OnCameraMoveStartedListener.REASON_GESTURE);
        }
    }

    /** The marker whose info window is open, or null. */
    public final Marker getShownInfoWindowMarker() {
        for (Marker marker : markers) {
            if (marker.isInfoWindowShown()) {
                return marker;
            }
        }
        return null;
    }

    /**
     * The view of the open info window as the info-window adapter builds it (its window, else its
     * contents), or null when no window is open or the map would draw its default one.
     */
    public final View getShownInfoWindow() {
        Marker marker = getShownInfoWindowMarker();
        if (marker == null || infoWindowAdapter == null) {
            return null;
        }
        View window = infoWindowAdapter.getInfoWindow(marker);
        return window != null ? window : infoWindowAdapter.getInfoContents(marker);
    }
}
