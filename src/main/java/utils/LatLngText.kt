package utils

import com.google.android.gms.maps.model.LatLng
import java.util.Locale

/**
 * The place as text, for a car park that has no address or description: latitude and longitude
 * with five decimals (about a metre), e.g. "53.34981, -6.26031".
 */
fun LatLng.describe(): String =
    String.format(Locale.US, "%.5f, %.5f", latitude, longitude)
