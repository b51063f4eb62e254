package mapsdk

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

/** A map screen told when the camera has settled (MapFragment loads the layers around the centre). */
typealias MapEventListener = GoogleMap.OnCameraIdleListener

/** A map screen handed its GoogleMap once the map fragment has it ready. */
typealias OnMapReadyListener = OnMapReadyCallback
