/*
 * A vehicle effect that carries a nullable Feature as its error.
 */
package app.parking.nav

import com.belrimex.brireza.models.Feature

data class Error(val error: Feature?) : VehicleEffect()
