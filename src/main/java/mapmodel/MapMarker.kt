package mapmodel

import com.google.android.gms.maps.model.Marker

/** A pin on one of the app's maps (the home map's car parks and offers, the car park map). */
typealias MapMarker = Marker
