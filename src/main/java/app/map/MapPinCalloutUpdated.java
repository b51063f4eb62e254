/*
 * Action holding a single hideCarPin flag; equals, hashCode and toString are all derived from that
 * flag, so two instances with the same flag compare equal and hash alike.
 */
package app.map;

import app.parking.callbacks.Action2;

public final class MapPinCalloutUpdated extends Action2 {
    public final boolean hideCarPin;

    public MapPinCalloutUpdated(boolean z) {
        this.hideCarPin = z;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MapPinCalloutUpdated)) {
            return false;
        }
        return this.hideCarPin == ((MapPinCalloutUpdated) obj).hideCarPin;
    }

    public int hashCode() {
        return Boolean.hashCode(this.hideCarPin);
    }

    public String toString() {
        return "MapPinCalloutUpdated(hideCarPin=" + this.hideCarPin + ")";
    }
}
