/*
 * Holds a vehicle type's id, type and description under serialized field names.
 */
package com.belrimex.brireza.models

import serialization.FieldName

data class VehicleTypeResponse(
    @field:FieldName("Id") public val id: Int,
    @field:FieldName("Type") public val type: String,
    @field:FieldName("Description") public val description: String
)
