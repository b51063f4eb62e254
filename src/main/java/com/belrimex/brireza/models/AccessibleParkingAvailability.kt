/*
 * Converts availability strings into enum values and falls back to UNKNOWN for unmatched input.
 */
package com.belrimex.brireza.models

enum class AccessibleParkingAvailability(val availability: String) {
    OCCUPIED("Occupied"),
    UNOCCUPIED("Unoccupied"),
    UNKNOWN("Unknown");

    companion object {

        /**
         * The lookup is exact and case-sensitive, so fromString("occupied") finds no key and
         * returns UNKNOWN.
         */
        private val map = values().associateBy(AccessibleParkingAvailability::availability)

        fun fromString(availability: String) =
            map[availability] ?: UNKNOWN
    }
}
