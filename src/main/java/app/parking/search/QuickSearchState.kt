/*
 * Screen state holding the zones for quick selection; equality and hash depend only on the zone
 * list, so two states with equal lists compare equal.
 */
package app.parking.search

import com.belrimex.brireza.models.ZoneItem
import com.belrimex.brireza.models.state.State

class QuickSearchState(val zones: List<ZoneItem>) : State() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuickSearchState) return false
        return zones == other.zones
    }

    override fun hashCode(): Int {
        return zones.hashCode()
    }

    override fun toString(): String {
        return "QuickSearch(zones=$zones)"
    }
}
