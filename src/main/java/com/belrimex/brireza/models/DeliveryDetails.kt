/*
 * Holds a recipient's name and postal address, with a county that may be null.
 */
package com.belrimex.brireza.models

data class DeliveryDetails(
    val firstName : String,
    val lastName: String,
    val addressLine1: String,
    val addressLine2: String,
    val city: String,
    val postcode: String,
    val county: CountyData?

)
