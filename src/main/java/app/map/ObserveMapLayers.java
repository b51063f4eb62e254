package app.map;

import app.parking.callbacks.Action2;

/**
 * Action carrying whether the location is a car park; equal flags give equal objects and equal
 * hashes, since no other state exists.
 */
public final class ObserveMapLayers extends Action2 {
    public final boolean isCarParkLocation;

    public ObserveMapLayers(boolean z) {
        this.isCarParkLocation = z;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ObserveMapLayers)) {
            return false;
        }
        return this.isCarParkLocation == ((ObserveMapLayers) obj).isCarParkLocation;
    }

    public int hashCode() {
        return Boolean.hashCode(this.isCarParkLocation);
    }

    public String toString() {
        // Prints, for example, ObserveMapLayers(isCarParkLocation=true).
        return "ObserveMapLayers(isCarParkLocation=" + this.isCarParkLocation + ")";
    }
}
