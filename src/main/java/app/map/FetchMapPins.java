/*
 * Action carrying whether the location is a car park; equality, hashing and printing all depend on
 * that single boolean alone.
 */
package app.map;

import app.parking.callbacks.Action2;

public final class FetchMapPins extends Action2 {
    public final boolean isCarParkLocation;

    public FetchMapPins(boolean z) {
        this.isCarParkLocation = z;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FetchMapPins)) {
            return false;
        }
        return this.isCarParkLocation == ((FetchMapPins) obj).isCarParkLocation;
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, which keeps hashes consistent
        // with equals.
        return Boolean.hashCode(this.isCarParkLocation);
    }

    public String toString() {
        return "FetchMapPins(isCarParkLocation=" + this.isCarParkLocation + ")";
    }
}
