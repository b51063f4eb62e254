/*
 * Carries an optional message as a zone-fetch error result, printed as Error.
 */
package app.parking2

data class MessageError2(val message: String?) : FetchZonesFlowBase() {
    override fun toString(): String = "Error(message=$message)"
}
