/*
 * Holds the user id and account session token read from the UserId and AccountSessionToken JSON
 * fields.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class AccountSessionInfo(
    @SerializedName("UserId")
    val userId: Int,
    @SerializedName("AccountSessionToken")
    val accountSessionToken: String
)
