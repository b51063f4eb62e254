/*
 * Value-style event carrying the name of a selected vendor; equality, hash and string form depend
 * only on that name.
 */
package app.mobility.detail

import app.parking.callbacks.Action2

class TrackVendorSelectedEvent(
    val vendorName: String,
) : Action2() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackVendorSelectedEvent) return false
        if (vendorName != other.vendorName) return false
        return true
    }

    override fun hashCode(): Int = vendorName.hashCode()

    override fun toString(): String = "TrackVendorSelectedEvent(vendorName=$vendorName)"
}
