/*
 * Immutable action carrying the vehicle id to make current; equality and hashing use only that id.
 */
package app.parking.nav;

import app.parking.callbacks.Action2;

public final class SetCurrentVehicleId extends Action2 {
   public final int vehicleId;

   public SetCurrentVehicleId(int vehicleId) {
      this.vehicleId = vehicleId;
   }

   public String toString() {
      return "SetCurrentVehicleId(vehicleId=" + this.vehicleId + ")";
   }

   public int hashCode() {
      // The id doubles as the hash, so SetCurrentVehicleId(7) hashes to 7 and equals any other
      // instance built with 7.
      return this.vehicleId;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof SetCurrentVehicleId)) {
            return false;
         }

         SetCurrentVehicleId event = (SetCurrentVehicleId)other;
         if (this.vehicleId != event.vehicleId) {
            return false;
         }
      }

      return true;
   }
}
