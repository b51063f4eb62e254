/*
 * Mutable pair of a nullable card id and access token, both defaulting to null.
 */
package com.belrimex.brireza.models

import json.JsonName

data class Masterpass(
    @JsonName("CardId")
    var cardId: String? = null,

    @JsonName("AccessToken")
    var accessToken: String? = null
)
