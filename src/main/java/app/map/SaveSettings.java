/*
 * Action carrying two settings flags, enabledOsp and enabledDisabilityParking, with value equality
 * over both and a hash combining them.
 */
package app.map;

import app.parking.callbacks.Action2;

public final class SaveSettings extends Action2 {
    public final boolean enabledDisabilityParking;
    public final boolean enabledOsp;

    /**
     * Argument order matters: the first flag becomes enabledOsp, the second
     * enabledDisabilityParking.
     */
    public SaveSettings(boolean z, boolean z2) {
        this.enabledOsp = z;
        this.enabledDisabilityParking = z2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SaveSettings)) {
            return false;
        }
        SaveSettings saveSettings = (SaveSettings) obj;
        return this.enabledOsp == saveSettings.enabledOsp && this.enabledDisabilityParking == saveSettings.enabledDisabilityParking;
    }

    public int hashCode() {
        // Uses the usual 31-multiplier combination; with enabledOsp true and
        // enabledDisabilityParking false the hash is 1231 * 31 + 1237 = 39398.
        return Boolean.hashCode(this.enabledDisabilityParking) + (Boolean.hashCode(this.enabledOsp) * 31);
    }

    public String toString() {
        // The printed label is Save rather than the class name.
        return "Save(enabledOsp=" + this.enabledOsp + ", enabledDisabilityParking=" + this.enabledDisabilityParking + ')';
    }
}
