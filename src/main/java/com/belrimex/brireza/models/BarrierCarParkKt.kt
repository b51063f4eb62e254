@file:JvmName("BarrierCarParkKt")

package com.belrimex.brireza.models

import com.google.android.gms.maps.model.LatLng

import android.location.Location

/**
 * Returns car parks nearest first. Distances are measured in metres from the first non-empty
 * coordinate pair.
 */
fun List<BarrierCarPark>.sortedByClosestToPoint(targetLocation: LatLng): List<BarrierCarPark> {
    val target = Location("target").apply {
        longitude = targetLocation.longitude
        latitude = targetLocation.latitude
    }

    // Car parks without a known location are left out of the result
    val locations = map { it.toAndroidLocation() }.mapIndexedNotNull { index: Int, barrierCarPark: Location? ->
        barrierCarPark?.let { target.distanceTo(it) to this[index] }
    }

    // Car parks at exactly the same distance are all kept, in their original order.
    // Example: 45f and 120f sort to 45f, 120f.
    return locations.sortedBy { it.first }.map { it.second }
}

fun BarrierCarPark.toAndroidLocation(): Location? {
    // The first element is read as latitude and the second as longitude.
    val coordinates = locations?.firstOrNull { it.isNotEmpty() } ?: return null
    val latLng = LatLng(coordinates[0], coordinates[1])
    return Location(zoneId.toString()).apply {
        latitude = latLng.latitude
        longitude = latLng.longitude
    }
}
