/*
 * Gson maps the JSON field AccessToken onto accessToken, which may be null.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class AccessTokenResponse(
    @SerializedName("AccessToken")
    val accessToken: String?
)
