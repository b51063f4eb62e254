// Stand-in for Maps SDK for Android Utility Library:
// com.google.maps.android.clustering.view.DefaultClusterRenderer. It shows each group of at least
// minClusterSize items as one cluster marker (a coloured disc with the bucketed count) and every other
// item as its own marker, keeps the markers of items and clusters that stay, and hands taps on them to
// the cluster and item click listeners. The protected hooks are those of the library, for subclasses.
package com.google.maps.android.clustering.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Unlike the library, which builds and animates markers off the main thread through a queue, this
 * stub adds, updates and removes markers at once inside onClustersChanged.
 */
public class DefaultClusterRenderer<T extends ClusterItem> implements ClusterRenderer<T> {

    private static final int[] BUCKETS = {10, 20, 50, 100, 200, 500, 1000};

    private final ClusterManager<T> clusterManager;
    private final float density;
    private final Map<T, Marker> itemMarkers = new LinkedHashMap<>();
    private final Map<Marker, T> markerItems = new HashMap<>();
    private final Map<Cluster<T>, Marker> clusterMarkers = new LinkedHashMap<>();
    private final Map<Marker, Cluster<T>> markerClusters = new HashMap<>();
    private int minClusterSize = 4;
    /** Markers here appear and go without animation; the choice is kept for isAnimation(). */
    private boolean animate = true;
    private ClusterManager.OnClusterClickListener<T> clickListener;
    private ClusterManager.OnClusterInfoWindowClickListener<T> infoWindowClickListener;
    private ClusterManager.OnClusterItemClickListener<T> itemClickListener;
    private ClusterManager.OnClusterItemInfoWindowClickListener<T> itemInfoWindowClickListener;

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.clusterManager = clusterManager;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onAdd() {
        clusterManager.getMarkerCollection().setOnMarkerClickListener(
                marker -> itemClickListener != null && itemClickListener.onClusterItemClick(markerItems.get(marker)));
        clusterManager.getMarkerCollection().setOnInfoWindowClickListener(marker -> {
            if (itemInfoWindowClickListener != null) {
                itemInfoWindowClickListener.onClusterItemInfoWindowClick(markerItems.get(marker));
            }
        });
        clusterManager.getClusterMarkerCollection().setOnMarkerClickListener(
                marker -> clickListener != null && clickListener.onClusterClick(markerClusters.get(marker)));
        clusterManager.getClusterMarkerCollection().setOnInfoWindowClickListener(marker -> {
            if (infoWindowClickListener != null) {
                infoWindowClickListener.onClusterInfoWindowClick(markerClusters.get(marker));
            }
        });
    }

    @Override
    public void onRemove() {
        clusterManager.getMarkerCollection().setOnMarkerClickListener(null);
        clusterManager.getMarkerCollection().setOnInfoWindowClickListener(null);
        clusterManager.getClusterMarkerCollection().setOnMarkerClickListener(null);
        clusterManager.getClusterMarkerCollection().setOnInfoWindowClickListener(null);
    }

    /**
     * The library skips re-rendering when the new clusters equal the ones already shown. This stub
     * rebuilds its marker maps on every call and only reuses markers of clusters and items that
     * appear again.
     */
    @Override
    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        Map<T, Marker> oldItemMarkers = new LinkedHashMap<>(itemMarkers);
        Map<Cluster<T>, Marker> oldClusterMarkers = new LinkedHashMap<>(clusterMarkers);
        itemMarkers.clear();
        markerItems.clear();
        clusterMarkers.clear();
        markerClusters.clear();
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                Marker marker = oldClusterMarkers.remove(cluster);
                if (marker != null) {
                    onClusterUpdated(cluster, marker);
                } else {
                    MarkerOptions options = new MarkerOptions().position(cluster.getPosition());
                    onBeforeClusterRendered(cluster, options);
                    marker = clusterManager.getClusterMarkerCollection().addMarker(options);
                    onClusterRendered(cluster, marker);
                }
                clusterMarkers.put(cluster, marker);
                markerClusters.put(marker, cluster);
            } else {
                for (T item : cluster.getItems()) {
                    Marker marker = oldItemMarkers.remove(item);
                    if (marker != null) {
                        onClusterItemUpdated(item, marker);
                    } else {
                        MarkerOptions options = new MarkerOptions().position(item.getPosition());
                        if (item.getZIndex() != null) {
                            options.zIndex(item.getZIndex());
                        }
                        onBeforeClusterItemRendered(item, options);
                        marker = clusterManager.getMarkerCollection().addMarker(options);
                        onClusterItemRendered(item, marker);
                    }
                    itemMarkers.put(item, marker);
                    markerItems.put(marker, item);
                }
            }
        }
        for (Marker marker : oldItemMarkers.values()) {
            clusterManager.getMarkerCollection().remove(marker);
        }
        for (Marker marker : oldClusterMarkers.values()) {
            clusterManager.getClusterMarkerCollection().remove(marker);
        }
    }

    /** Groups of at least minClusterSize items are drawn as one marker. */
    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return cluster.getSize() >= minClusterSize;
    }

    public int getMinClusterSize() {
        return minClusterSize;
    }

    public void setMinClusterSize(int minClusterSize) {
        this.minClusterSize = minClusterSize;
    }

    /** Sets the item's title and snippet on the marker; with only a snippet, the snippet becomes the title. */
    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
        if (item.getTitle() != null && item.getSnippet() != null) {
            markerOptions.title(item.getTitle());
            markerOptions.snippet(item.getSnippet());
        } else if (item.getTitle() != null) {
            markerOptions.title(item.getTitle());
        } else if (item.getSnippet() != null) {
            markerOptions.title(item.getSnippet());
        }
    }

    protected void onClusterItemRendered(T clusterItem, Marker marker) {
    }

    /** Brings a kept marker in line with its item's title, snippet and position. */
    protected void onClusterItemUpdated(T item, Marker marker) {
        if (item.getTitle() != null && item.getSnippet() != null) {
            marker.setTitle(item.getTitle());
            marker.setSnippet(item.getSnippet());
        } else if (item.getSnippet() != null) {
            marker.setTitle(item.getSnippet());
        } else if (item.getTitle() != null) {
            marker.setTitle(item.getTitle());
        }
        if (!marker.getPosition().equals(item.getPosition())) {
            marker.setPosition(item.getPosition());
        }
        // The library shows an open info window again only when the title, snippet or position
        // changed. This stub shows it again on every update.
        if (marker.isInfoWindowShown()) {
            marker.showInfoWindow();
        }
    }

    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
        markerOptions.icon(getDescriptorForCluster(cluster));
    }

    protected void onClusterRendered(Cluster<T> cluster, Marker marker) {
    }

    protected void onClusterUpdated(Cluster<T> cluster, Marker marker) {
        marker.setIcon(getDescriptorForCluster(cluster));
    }

    /** A disc in getColor(size) with the bucketed count written on it. */
    protected BitmapDescriptor getDescriptorForCluster(Cluster<T> cluster) {
        // The library builds cluster icons with an IconGenerator and keeps one descriptor per
        // bucket for reuse. This stub draws a new bitmap each time a cluster marker is added or
        // updated.
        int bucket = getBucket(cluster);
        int size = Math.round(40 * density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.argb(0xb3, 0xff, 0xff, 0xff));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(getColor(bucket));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - 3 * density, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(getClusterText(bucket), size / 2f, size / 2f + 5 * density, paint);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    protected String getClusterText(int bucket) {
        return bucket < BUCKETS[0] ? String.valueOf(bucket) : bucket + "+";
    }

    protected int getBucket(Cluster<T> cluster) {
        int size = cluster.getSize();
        if (size <= BUCKETS[0]) {
            return size;
        }
        for (int i = 0; i < BUCKETS.length - 1; i++) {
            if (size < BUCKETS[i + 1]) {
                return BUCKETS[i];
            }
        }
        return BUCKETS[BUCKETS.length - 1];
    }

    /** Hue runs from blue towards red as clusters grow. */
    @Override
    public int getColor(int clusterSize) {
        float hueRange = 220.0f;
        float sizeRange = 300.0f;
        float size = Math.min(clusterSize, sizeRange);
        float hue = (sizeRange - size) * (sizeRange - size) / (sizeRange * sizeRange) * hueRange;
        return Color.HSVToColor(new float[] {hue, 1.0f, 0.6f});
    }

    public Marker getMarker(T clusterItem) {
        return itemMarkers.get(clusterItem);
    }

    public T getClusterItem(Marker marker) {
        return markerItems.get(marker);
    }

    public Marker getMarker(Cluster<T> cluster) {
        return clusterMarkers.get(cluster);
    }

    public Cluster<T> getCluster(Marker marker) {
        return markerClusters.get(marker);
    }

    @Override
    public void setAnimation(boolean animate) {
        this.animate = animate;
    }

    public boolean isAnimation() {
        return animate;
    }

    @Override
    public void setOnClusterClickListener(ClusterManager.OnClusterClickListener<T> listener) {
        clickListener = listener;
    }

    @Override
    public void setOnClusterInfoWindowClickListener(ClusterManager.OnClusterInfoWindowClickListener<T> listener) {
        infoWindowClickListener = listener;
    }

    @Override
    public void setOnClusterItemClickListener(ClusterManager.OnClusterItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    @Override
    public void setOnClusterItemInfoWindowClickListener(ClusterManager.OnClusterItemInfoWindowClickListener<T> listener) {
        itemInfoWindowClickListener = listener;
    }
}
