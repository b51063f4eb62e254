package com.belrimex.brireza.models

import J7.b_2

/**
 * Carries only the zone name, taken from the "name" key.
 */
data class GeofencingProperties(@field:b_2("name") val name: String)
