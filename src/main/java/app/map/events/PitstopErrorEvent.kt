/*
 * Like PitstopErrorDetails but extends PitstopEvent2; toString also prints PitstopError.
 */
package app.map.events

data class PitstopErrorEvent(val error: String?) : PitstopEvent2() {
    override fun toString(): String = "PitstopError(error=$error)"
}
