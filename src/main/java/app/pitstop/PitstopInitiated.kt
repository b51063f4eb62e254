/*
 * Pitstop event reporting that the start request for the given asset succeeded; equality, hash and
 * text form depend only on assetId.
 */
package app.pitstop

public data class PitstopInitiated(val assetId: String) : PitstopEvent() {
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PitstopInitiated) {
            return false
        }
        if (this.assetId != other.assetId) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        return this.assetId.hashCode()
    }

    public override fun toString(): String {
        return "PitstopInitiated(assetId=" + this.assetId + ")"
    }
}
