/*
 * Carries the asset id of a pitstop start request as an Action; equality, hash and text form
 * depend only on assetId, so two requests for one asset compare equal.
 */
package app.pitstop

import com.belrimex.brireza.models.state.Action

public data class InitiatePitstopAction(val assetId: String) : Action() {
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InitiatePitstopAction) {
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
        return "InitiatePitstop(assetId=" + this.assetId + ")"
    }
}
