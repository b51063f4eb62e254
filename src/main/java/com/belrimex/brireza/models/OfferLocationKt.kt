package com.belrimex.brireza.models

/**
 * This offer location as an Android location, for distances to the user (the offers map sorts an
 * offer's locations nearest first). The provider name is the location's id.
 */
fun Location.toAndroidLocation(): android.location.Location =
    android.location.Location(id.toString()).apply {
        latitude = this@toAndroidLocation.latitude
        longitude = this@toAndroidLocation.longitude
    }
