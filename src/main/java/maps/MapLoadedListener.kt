package maps

/** The map's loaded callback, under the name the holders use for it. */
typealias MapLoadedListener = com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback
