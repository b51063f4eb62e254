/*
 * Holds only the integer id of an enabled offer.
 */
package com.belrimex.brireza.models

data class EnabledOffer(
    val id : Int
)
