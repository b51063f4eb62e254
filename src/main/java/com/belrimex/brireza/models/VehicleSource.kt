/*
 * Enumerates the values that toEntity can pass on as a vehicle's source.
 */
package com.belrimex.brireza.models

enum class VehicleSource {
    OOP,
    MOTORIST,
    ACCOUNT,
    MOTORIST_AND_ACCOUNT,
    NORSAVEX
}
