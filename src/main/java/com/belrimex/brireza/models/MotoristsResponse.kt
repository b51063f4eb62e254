/*
 * Wraps the MotoristList array; the list is nullable and defaults to null.
 */
package com.belrimex.brireza.models

import json.JsonName

data class MotoristsResponse(@JsonName("MotoristList") val motorists: List<Motorist>? = null) {
}
