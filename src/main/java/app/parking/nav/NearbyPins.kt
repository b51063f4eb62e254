/*
 * Wraps a list of nearby pins as a state with a short string form.
 */
package app.parking.nav

data class NearbyPins(val pins: List<Any?>) : NoPassState() {

    override fun toString(): String = "Nearby(pins=$pins)"
}
