/*
 * A ViewBase success carrying a list of OffStreetBrireZa tags.
 */
package app.parking2

import app.parking.offstreet.OffStreetBrireZa

data class TagsSuccess(val tags: List<OffStreetBrireZa>) : ViewBase() {
    override fun toString(): String = "Success(tags=$tags)"
}
