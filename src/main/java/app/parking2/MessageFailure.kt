/*
 * Carries an optional error text as an AlertBase failure result.
 */
package app.parking2

internal data class MessageFailure(
    val error: String?
) : AlertBase() {
    override fun toString(): String = "Failure(error=$error)"
}
