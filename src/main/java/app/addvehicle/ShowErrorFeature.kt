/*
 * Event carrying the possibly null feature of a failed add that wasn't a 401.
 */
package app.addvehicle

import com.belrimex.brireza.models.Feature

data class ShowErrorFeature(
    val feature: Feature?
) : AddVehicleEvent()
