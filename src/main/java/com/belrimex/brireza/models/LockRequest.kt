package com.belrimex.brireza.models

import J7.b_2

/**
 * Nests the position under the "Position" key.
 */
data class LockRequest(@field:b_2("Position") val position: PositionRequest)
