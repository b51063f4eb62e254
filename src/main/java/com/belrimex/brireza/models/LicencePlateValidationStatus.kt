/*
 * Gson reads each status from its SerializedName text, so value and validationString play no part
 * in that mapping.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

enum class LicencePlateValidationStatus(val value: Int, val validationString: String) {
    @SerializedName("Unknown") UNKNOWN(1, "Unknown"),
    @SerializedName("Valid") VALID(2, "Valid"),
    @SerializedName("InvalidWithConsent") INVALID_WITH_CONSENT(3, "InvalidWithConsent"),
    /**
     * Here validationString differs from the JSON name ServiceUnavailable.
     */
    @SerializedName("ServiceUnavailable") SERVICE_UNAVAILABLE(4, "ValidationServiceUnavailable")
}
