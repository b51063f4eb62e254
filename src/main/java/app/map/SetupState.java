/*
 * State object holding the enableOsp and enableDisabilityParking flags, with value equality over
 * both and a hash combining them.
 */
package app.map;

import com.belrimex.brireza.models.state.State;

public final class SetupState extends State {
    public final boolean enableDisabilityParking;
    public final boolean enableOsp;

    /**
     * Argument order matters: the first flag is enableOsp, the second enableDisabilityParking.
     */
    public SetupState(boolean z, boolean z2) {
        this.enableOsp = z;
        this.enableDisabilityParking = z2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetupState)) {
            return false;
        }
        SetupState setupState = (SetupState) obj;
        return this.enableOsp == setupState.enableOsp && this.enableDisabilityParking == setupState.enableDisabilityParking;
    }

    public int hashCode() {
        // With both flags true this gives 1231 * 31 + 1231 = 39392; swapping the multiplier
        // between fields would change every mixed case.
        return Boolean.hashCode(this.enableDisabilityParking) + (Boolean.hashCode(this.enableOsp) * 31);
    }

    public String toString() {
        return "SetupState(enableOsp=" + this.enableOsp + ", enableDisabilityParking=" + this.enableDisabilityParking + ")";
    }
}
