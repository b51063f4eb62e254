/*
 * Holds user-creation fields that Gson writes under the JSON keys given by @SerializedName.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so callers may set any subset; emails becomes a JSON array.
 */
data class CreateUserModel(
    @SerializedName("UserName")
    val username: String? = null,
    @SerializedName("FirstName")
    val firstName: String? = null,
    @SerializedName("LastName")
    val lastName: String? = null,
    @SerializedName("Password")
    val password: String? = null,
    @SerializedName("RoleName")
    val roleName: String? = null,
    @SerializedName("Emails")
    val emails: List<String>? = null,
    @SerializedName("Channel")
    val channel: String? = null
)
