/*
 * A PitstopEvent with a nullable error; toString labels it PitstopError.
 */
package app.map.events

data class PitstopErrorDetails(val error: String?) : PitstopEvent() {
    override fun toString(): String = "PitstopError(error=$error)"
}
