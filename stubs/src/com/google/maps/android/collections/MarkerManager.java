// Stand-in for Maps SDK for Android Utility Library: com.google.maps.android.collections.MarkerManager.
// It splits a map's markers into collections, each with its own click listeners and info-window
// adapter, and (as the real one, on the main thread after it is made) becomes the map's marker-click,
// info-window-click listener and info-window adapter, handing each event to the marker's collection.
package com.google.maps.android.collections;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Unlike the library's MarkerManager, it does not listen for info-window long clicks or marker
 * drags, and its collections cannot take listeners for either event.
 */
public class MarkerManager implements GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener,
        GoogleMap.InfoWindowAdapter {

    private final GoogleMap map;
    private final Map<String, Collection> namedCollections = new HashMap<>();
    private final Map<Marker, Collection> allObjects = new HashMap<>();

    public MarkerManager(GoogleMap map) {
        this.map = map;
        new Handler(Looper.getMainLooper()).post(this::setListenersOnUiThread);
    }

    void setListenersOnUiThread() {
        map.setOnInfoWindowClickListener(this);
        map.setOnMarkerClickListener(this);
        map.setInfoWindowAdapter(this);
    }

    public Collection newCollection() {
        return new Collection();
    }

    public Collection newCollection(String id) {
        if (namedCollections.get(id) != null) {
            throw new IllegalArgumentException("collection id is not unique: " + id);
        }
        Collection collection = new Collection();
        namedCollections.put(id, collection);
        return collection;
    }

    public Collection getCollection(String id) {
        return namedCollections.get(id);
    }

    public boolean remove(Marker marker) {
        Collection collection = allObjects.get(marker);
        return collection != null && collection.remove(marker);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        Collection collection = allObjects.get(marker);
        if (collection != null && collection.infoWindowAdapter != null) {
            return collection.infoWindowAdapter.getInfoWindow(marker);
        }
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        Collection collection = allObjects.get(marker);
        if (collection != null && collection.infoWindowAdapter != null) {
            return collection.infoWindowAdapter.getInfoContents(marker);
        }
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        Collection collection = allObjects.get(marker);
        if (collection != null && collection.infoWindowClickListener != null) {
            collection.infoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Collection collection = allObjects.get(marker);
        if (collection != null && collection.markerClickListener != null) {
            return collection.markerClickListener.onMarkerClick(marker);
        }
        return false;
    }

    /** A group of the map's markers with its own listeners. */
    public class Collection {

        private final Set<Marker> markers = new LinkedHashSet<>();
        private GoogleMap.OnInfoWindowClickListener infoWindowClickListener;
        private GoogleMap.OnMarkerClickListener markerClickListener;
        private GoogleMap.InfoWindowAdapter infoWindowAdapter;

        public Collection() {
        }

        public Marker addMarker(MarkerOptions options) {
            Marker marker = map.addMarker(options);
            markers.add(marker);
            allObjects.put(marker, this);
            return marker;
        }

        public void addAll(java.util.Collection<MarkerOptions> options) {
            for (MarkerOptions option : options) {
                addMarker(option);
            }
        }

        public void addAll(java.util.Collection<MarkerOptions> options, boolean defaultVisible) {
            for (MarkerOptions option : options) {
                addMarker(option).setVisible(defaultVisible);
            }
        }

        public boolean remove(Marker marker) {
            if (markers.remove(marker)) {
                allObjects.remove(marker);
                marker.remove();
                return true;
            }
            return false;
        }

        public void clear() {
            for (Marker marker : new ArrayList<>(markers)) {
                remove(marker);
            }
        }

        public void showAll() {
            for (Marker marker : markers) {
                marker.setVisible(true);
            }
        }

        public void hideAll() {
            for (Marker marker : markers) {
                marker.setVisible(false);
            }
        }

        public java.util.Collection<Marker> getMarkers() {
            return Collections.unmodifiableCollection(markers);
        }

        public void setOnInfoWindowClickListener(GoogleMap.OnInfoWindowClickListener listener) {
            infoWindowClickListener = listener;
        }

        public void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) {
            markerClickListener = listener;
        }

        public void setInfoWindowAdapter(GoogleMap.InfoWindowAdapter adapter) {
            infoWindowAdapter = adapter;
        }
    }
}
