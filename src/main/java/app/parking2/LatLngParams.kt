/*
 * Carries a LatLng as a ParamsBase value, printed as Params.
 */
package app.parking2

import com.google.android.gms.maps.model.LatLng

data class LatLngParams(
    val request: LatLng
) : ParamsBase() {
    override fun toString(): String = "Params(request=$request)"
}
