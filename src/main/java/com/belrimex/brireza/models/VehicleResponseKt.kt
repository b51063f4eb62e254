/*
 * Converts a VehicleResponse into a Vehicle, with or without a source, replacing a null label with
 * an empty string.
 */
@file:JvmName("VehicleResponseKt")

package com.belrimex.brireza.models

fun VehicleResponse.toEntity(
    source: VehicleSource
) = Vehicle(vehicleId, vehiclePlate, vehicleLabel ?: "", colour, source)

fun VehicleResponse.toEntity() =
    Vehicle(vehicleId, vehiclePlate, vehicleLabel ?: "", colour)
