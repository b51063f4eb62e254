/*
 * Pairs a tag serial number with the detail changes to apply.
 */
package com.belrimex.brireza.models

data class UpdateTagRequest(
    val tagSerialNumber: String,
    val tagDetails: UpdateTagDetailsRequest
)
