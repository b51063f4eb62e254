/*
 * Holds response status and service codes with messages, and classifies them as authentication or
 * zone errors against fixed codes kept in the companion object.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class Feature(
    @SerializedName("StatusCode") var statusCode: Int? = null,
    @SerializedName("ServiceCode") var serviceCode: Int? = null,
    @SerializedName("ScreenMessage") var screenMessage: String? = null,
    @SerializedName("Message") var message: String? = null
) {
    /**
     * True for a serviceCode of 2000 through 2011 inclusive, 20001 or 10019; a null serviceCode
     * yields null, which is not true.
     */
    fun isAuthenticationError() : Boolean {
        return serviceCode?.let {
            it in authRange || it == authErrorNo || it == unverifiedNo
        } == true
    }

    /**
     * Both codes must match: status 400 with service 140031 is a zone error, but 400 with a null
     * service is not.
     */
    fun isZoneError() : Boolean = statusCode?.equals(zoneErrorCode) == true && serviceCode?.equals(zoneErrorNo) == true

    private companion object {
        const val zoneErrorCode = 400
        const val zoneErrorNo = 140031
        val authRange = 2000..2011
        const val authErrorNo = 20001
        const val unverifiedNo = 10019
    }
}
