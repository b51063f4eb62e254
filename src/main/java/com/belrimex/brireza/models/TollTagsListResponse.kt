/*
 * Wraps the TollTags list, which itself may be null.
 */
package com.belrimex.brireza.models

import json.JsonName

data class TollTagsListResponse(
    @field:JsonName("TollTags") val tollTags: List<ZalreLorResponse>?
)
