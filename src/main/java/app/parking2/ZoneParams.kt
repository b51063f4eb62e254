/*
 * Holds one zone string; its text form is labelled Params.
 */
package app.parking2

data class ZoneParams(
    val zone: String
) {
    override fun toString(): String = "Params(zone=$zone)"
}
