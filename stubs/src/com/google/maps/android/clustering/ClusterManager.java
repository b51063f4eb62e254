// Stand-in for Maps SDK for Android Utility Library: com.google.maps.android.clustering.ClusterManager.
// It keeps the items, groups those that lie within 100 px of each other at the camera's whole zoom
// level (as the library's default distance-based algorithm does), and hands the groups to its renderer,
// which puts the markers on the map. Clustering runs at once on the calling thread.
package com.google.maps.android.clustering;

import android.content.Context;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.collections.MarkerManager;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Unlike the library, which groups items through a replaceable algorithm object (setAlgorithm,
 * getAlgorithm), this stub builds its grouping into clustersAt and gives no way to swap it.
 */
public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterInfoWindowClickListener<T extends ClusterItem> {
        void onClusterInfoWindowClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    public interface OnClusterItemInfoWindowClickListener<T extends ClusterItem> {
        void onClusterItemInfoWindowClick(T item);
    }

    /** Distance in screen pixels under which items fall into one cluster. */
    private static final double MAX_DISTANCE_AT_ZOOM = 100.0;

    private final MarkerManager markerManager;
    private final MarkerManager.Collection markers;
    private final MarkerManager.Collection clusterMarkers;
    private final GoogleMap map;
    private final List<T> items = new ArrayList<>();
    private ClusterRenderer<T> renderer;
    private float previousZoom = -1.0f;
    private OnClusterClickListener<T> onClusterClickListener;
    private OnClusterInfoWindowClickListener<T> onClusterInfoWindowClickListener;
    private OnClusterItemClickListener<T> onClusterItemClickListener;
    private OnClusterItemInfoWindowClickListener<T> onClusterItemInfoWindowClickListener;

    public ClusterManager(Context context, GoogleMap map) {
        this(context, map, new MarkerManager(map));
    }

    public ClusterManager(Context context, GoogleMap map, MarkerManager markerManager) {
        this.map = map;
        this.markerManager = markerManager;
        this.clusterMarkers = markerManager.newCollection();
        this.markers = markerManager.newCollection();
        this.renderer = new DefaultClusterRenderer<>(context, map, this);
        this.renderer.onAdd();
    }

    public MarkerManager.Collection getMarkerCollection() {
        return markers;
    }

    public MarkerManager.Collection getClusterMarkerCollection() {
        return clusterMarkers;
    }

    public MarkerManager getMarkerManager() {
        return markerManager;
    }

    public void setRenderer(ClusterRenderer<T> renderer) {
        this.renderer.setOnClusterClickListener(null);
        this.renderer.setOnClusterItemClickListener(null);
        this.clusterMarkers.clear();
        this.markers.clear();
        this.renderer.onRemove();
        this.renderer = renderer;
        this.renderer.onAdd();
        this.renderer.setOnClusterClickListener(onClusterClickListener);
        this.renderer.setOnClusterInfoWindowClickListener(onClusterInfoWindowClickListener);
        this.renderer.setOnClusterItemClickListener(onClusterItemClickListener);
        this.renderer.setOnClusterItemInfoWindowClickListener(onClusterItemInfoWindowClickListener);
        cluster();
    }

    public ClusterRenderer<T> getRenderer() {
        return renderer;
    }

    public void setAnimation(boolean animate) {
        renderer.setAnimation(animate);
    }

    public void clearItems() {
        items.clear();
    }

    public boolean addItems(Collection<T> newItems) {
        boolean changed = false;
        for (T item : newItems) {
            changed |= addItem(item);
        }
        return changed;
    }

    public boolean addItem(T item) {
        if (items.contains(item)) {
            return false;
        }
        return items.add(item);
    }

    public boolean removeItems(Collection<T> oldItems) {
        boolean changed = false;
        for (T item : oldItems) {
            changed |= items.remove(item);
        }
        return changed;
    }

    public boolean removeItem(T item) {
        return items.remove(item);
    }

    public boolean updateItem(T item) {
        int index = items.indexOf(item);
        if (index < 0) {
            return false;
        }
        items.set(index, item);
        return true;
    }

    /** The items held, in the order they were added. */
    public Collection<T> getItems() {
        return Collections.unmodifiableList(new ArrayList<>(items));
    }

    /** Groups the items for the camera's current zoom and has the renderer show the groups. */
    public void cluster() {
        previousZoom = map.getCameraPosition().zoom;
        renderer.onClustersChanged(clustersAt((int) previousZoom));
    }

    /**
     * Unlike the library's distance-based algorithm, which moves an already grouped item to a
     * later cluster whose centre lies nearer, this pass takes each item once, into the first
     * cluster whose box holds it. Each remaining item, in list order, opens a cluster at its own
     * position and takes every later item within half the span on both axes. At zoom 2 that half
     * is 100 / 4 / 2 = 12.5 world units.
     */
    private Set<Cluster<T>> clustersAt(int zoom) {
        double half = MAX_DISTANCE_AT_ZOOM / Math.pow(2.0, zoom) / 2.0;
        Set<Cluster<T>> clusters = new LinkedHashSet<>();
        List<T> left = new ArrayList<>(items);
        while (!left.isEmpty()) {
            T first = left.remove(0);
            double[] center = world(first.getPosition());
            StaticCluster<T> cluster = new StaticCluster<>(first.getPosition());
            cluster.add(first);
            for (int i = 0; i < left.size(); ) {
                double[] point = world(left.get(i).getPosition());
                if (Math.abs(point[0] - center[0]) <= half && Math.abs(point[1] - center[1]) <= half) {
                    cluster.add(left.remove(i));
                } else {
                    i++;
                }
            }
            clusters.add(cluster);
        }
        return clusters;
    }

    /** Web Mercator world coordinates at zoom 0 (0 to 256). */
    private static double[] world(LatLng latLng) {
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        sin = Math.min(Math.max(sin, -0.9999), 0.9999);
        return new double[] {256.0 * (0.5 + latLng.longitude / 360.0),
                256.0 * (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI))};
    }

    /** Re-groups the items when the camera stopped at another zoom. */
    @Override
    public void onCameraIdle() {
        // The library also passes the idle event on to its algorithm and to a renderer that
        // listens for camera idle, and it re-clusters after any move when the algorithm asks for
        // that. Here only a change of zoom re-clusters.
        if (map.getCameraPosition().zoom != previousZoom) {
            cluster();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return markerManager.onMarkerClick(marker);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        markerManager.onInfoWindowClick(marker);
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        onClusterClickListener = listener;
        renderer.setOnClusterClickListener(listener);
    }

    public void setOnClusterInfoWindowClickListener(OnClusterInfoWindowClickListener<T> listener) {
        onClusterInfoWindowClickListener = listener;
        renderer.setOnClusterInfoWindowClickListener(listener);
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        onClusterItemClickListener = listener;
        renderer.setOnClusterItemClickListener(listener);
    }

    public void setOnClusterItemInfoWindowClickListener(OnClusterItemInfoWindowClickListener<T> listener) {
        onClusterItemInfoWindowClickListener = listener;
        renderer.setOnClusterItemInfoWindowClickListener(listener);
    }

    /** A group placed where its first item lies. */
    private static final class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        private final LatLng center;
        private final List<T> members = new ArrayList<>();

        StaticCluster(LatLng center) {
            this.center = center;
        }

        void add(T item) {
            members.add(item);
        }

        @Override
        public LatLng getPosition() {
            return center;
        }

        @Override
        public Collection<T> getItems() {
            return members;
        }

        @Override
        public int getSize() {
            return members.size();
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof StaticCluster && center.equals(((StaticCluster<?>) other).center)
                    && members.equals(((StaticCluster<?>) other).members);
        }

        @Override
        public int hashCode() {
            return center.hashCode() + members.hashCode();
        }

        @Override
        public String toString() {
            return "StaticCluster{center=" + center + ", items.size=" + members.size() + "}";
        }
    }
}
