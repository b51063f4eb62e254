// Stand-in for Maps SDK for Android Utility Library: com.google.maps.android.clustering.ClusterItem,
// an item that a ClusterManager places on the map.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {

    LatLng getPosition();

    String getTitle();

    String getSnippet();

    Float getZIndex();
}
