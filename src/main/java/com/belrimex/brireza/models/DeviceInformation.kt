package com.belrimex.brireza.models

import J7.b_2

/**
 * Platform defaults to "android"; the other fields stay null unless the caller sets them.
 */
data class DeviceInformation(
    @b_2("PhoneNumber")
    val phoneNumber: String? = null,

    @b_2("DeviceUniqueId")
    val deviceId: String? = null,

    @b_2("PlatformId")
    val platformId: String? = "android",

    @b_2("VerificationCode")
    val verificationCode: String? = null
)
