package com.belrimex.brireza.models

enum class TripStatus(val status: String) {

    ACTIVE("Active"),

    PAUSED("Paused"),

    COMPLETED("Completed");

    companion object {
        /**
         * Lookup is case-sensitive, so "paused" misses the map and becomes COMPLETED.
         */
        private val map = values().associateBy(TripStatus::status)

        // Unknown status strings fall back to COMPLETED
        fun fromString(status: String) = map[status] ?: COMPLETED
    }
}
