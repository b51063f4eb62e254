/*
 * Value-style event carrying an optional vendor name and a screen class name, compared and hashed
 * on both fields.
 */
package app.mobility.detail

import app.parking.callbacks.Action2

class TrackCurrentScreenEvent(
    val vendorName: String?,
    val screenClass: String,
) : Action2() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackCurrentScreenEvent) return false
        if (vendorName != other.vendorName) return false
        if (screenClass != other.screenClass) return false
        return true
    }

    override fun hashCode(): Int {
        // A null vendor hashes as 0, then the screen class is folded in with the factor 31.
        var stats = vendorName?.hashCode() ?: 0
        stats = 31 * stats + screenClass.hashCode()
        return stats
    }

    override fun toString(): String = "TrackCurrentScreen(vendorName=$vendorName, screenClass=$screenClass)"
}
