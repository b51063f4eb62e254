/*
 * Holds the same two lists that MicroMobilityResponse carries, without any JSON key names.
 */
package com.belrimex.brireza.models

data class MobilityGeneralAssetInfo(
    val vehicleGroups: List<VehicleGroup>,
    val operatorInfos: List<OperatorInfo>
)
