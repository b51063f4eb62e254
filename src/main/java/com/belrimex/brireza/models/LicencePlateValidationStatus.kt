package com.belrimex.brireza.models

import J7.b_2

enum class LicencePlateValidationStatus(val value: Int, val validationString: String) {
    @b_2("Unknown") UNKNOWN(1, "Unknown"),
    @b_2("Valid") VALID(2, "Valid"),
    @b_2("InvalidWithConsent") INVALID_WITH_CONSENT(3, "InvalidWithConsent"),
    /**
     * Here validationString differs from the annotated name "ServiceUnavailable".
     */
    @b_2("ServiceUnavailable") SERVICE_UNAVAILABLE(4, "ValidationServiceUnavailable")
}
