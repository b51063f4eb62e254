/*
 * A MenuBase outcome holding an optional error message, printed as Failure.
 */
package app.parking2

data class FailureResult(val error: String?) : MenuBase() {
    override fun toString(): String = "Failure(error=$error)"
}
