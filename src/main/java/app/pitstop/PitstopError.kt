/*
 * Pitstop event carrying an optional error message, where null stands for a failure that came
 * without one.
 */
package app.pitstop

public data class PitstopError(val error: String?) : PitstopEvent() {
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PitstopError) {
            return false
        }
        if (this.error != other.error) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        // A null message hashes to 0, so two message-less errors are equal and hash alike.
        val str = this.error
        return if (str == null) 0 else str.hashCode()
    }

    public override fun toString(): String {
        return "PitstopError(error=" + this.error + ")"
    }
}
