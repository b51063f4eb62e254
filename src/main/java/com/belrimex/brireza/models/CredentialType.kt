/*
 * Credential kinds whose Gson names equal each constant's value string, so JSON text and value
 * always match.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

enum class CredentialType(val value: String) {
    @SerializedName("UserName")
    USERNAME("UserName"),

    @SerializedName("EMail")
    EMAIL("EMail"),

    @SerializedName("Phone")
    PHONE("Phone"),

    @SerializedName("Any")
    ANY("Any")
}
