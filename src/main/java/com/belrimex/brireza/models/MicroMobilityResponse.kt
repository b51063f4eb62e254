/*
 * Maps a JSON reply that holds status and service codes, optional message texts, and lists of
 * operator infos and vehicle groups.
 */
package com.belrimex.brireza.models

import json.JsonName

/**
 * Only the text fields are nullable; the two integer codes and both lists are non-null and have no
 * defaults.
 */
data class MicroMobilityResponse(
    @JsonName("GeneratedIn")
    val generatedIn: String?,
    @JsonName("Message")
    val message: String?,
    @JsonName("MoreInfo")
    val moreInfo: String?,
    @JsonName("OperatorInfos")
    val operatorInfos: List<OperatorInfo>,
    @JsonName("ScreenMessage")
    val screenMessage: String?,
    @JsonName("ServiceCode")
    val serviceCode: Int,
    @JsonName("StatusCode")
    val statusCode: Int,
    @JsonName("VehicleGroups")
    val vehicleGroups: List<VehicleGroup>
)
