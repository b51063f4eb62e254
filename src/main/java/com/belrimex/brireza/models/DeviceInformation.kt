/*
 * Holds device details under the capitalised JSON keys named by SerializedName for Gson; every
 * field is nullable and defaults to null except platformId, which defaults to android.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class DeviceInformation(
    @SerializedName("PhoneNumber")
    val phoneNumber: String? = null,

    @SerializedName("DeviceUniqueId")
    val deviceId: String? = null,

    @SerializedName("PlatformId")
    val platformId: String? = "android",

    @SerializedName("VerificationCode")
    val verificationCode: String? = null
)
