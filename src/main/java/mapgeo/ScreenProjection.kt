package mapgeo

/** The map's projection between screen points and coordinates, under the holders' name. */
typealias ScreenProjection = com.google.android.gms.maps.Projection
