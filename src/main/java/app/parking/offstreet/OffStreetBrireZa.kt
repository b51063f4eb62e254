/*
 * Holds one off-street tag record whose JSON keys are set by JsonName; tagNumber alone is mutable,
 * and the last two fields default to null in Kotlin constructor calls.
 */
package app.parking.offstreet

import json.JsonName

data class OffStreetBrireZa(
    @JsonName("TagNumber") var tagNumber: String?,
    @JsonName("VehicleReg") val vehicleReg: String?,
    @JsonName("OrderReference") val orderReference: String? = null,
    @JsonName("IsActiveTag") val isActiveTag: Boolean? = null
)
