/*
 * Immutable action carrying one flag, isCarParkLocation; two instances are equal exactly when
 * their flags match, and the hash and string forms depend only on that same field.
 */
package app.map;

import app.parking.callbacks.Action2;

public final class CheckOffStreetState extends Action2 {
    public final boolean isCarParkLocation;

    public CheckOffStreetState(boolean z) {
        this.isCarParkLocation = z;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(obj instanceof CheckOffStreetState)) {
            return false;
        }
        return this.isCarParkLocation == ((CheckOffStreetState) obj).isCarParkLocation;
    }

    public int hashCode() {
        return Boolean.hashCode(this.isCarParkLocation);
    }

    public String toString() {
        return "CheckOffStreetState(isCarParkLocation=" + this.isCarParkLocation + ")";
    }
}
