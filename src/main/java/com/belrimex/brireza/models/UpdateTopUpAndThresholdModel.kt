/*
 * Holds the top-up amount and threshold as mutable integers, both defaulting to zero.
 */
package com.belrimex.brireza.models

import serialization.JsonKey

class UpdateTopUpAndThresholdModel(
    @field:JsonKey("TopUpAmount") var topUpAmount: Int = 0,
    @field:JsonKey("TopUpThreshold") var topUpThreshold: Int = 0
)
