/*
 * Gson request body that wraps one PositionRequest under the JSON key Position.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class LockRequest(@field:SerializedName("Position") val position: PositionRequest)
