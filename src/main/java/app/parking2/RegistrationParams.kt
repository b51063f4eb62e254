/*
 * Holds one registration string; its text form is labelled Params.
 */
package app.parking2

data class RegistrationParams(
    val registration: String
) {
    override fun toString(): String = "Params(registration=$registration)"
}
