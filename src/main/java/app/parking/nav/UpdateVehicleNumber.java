/*
 * Immutable action naming the vehicle whose number is to be updated, compared and hashed by that
 * id.
 */
package app.parking.nav;

import app.parking.callbacks.Action2;

public final class UpdateVehicleNumber extends Action2 {
   public final int vehicleId;

   public UpdateVehicleNumber(int vehicleId) {
      this.vehicleId = vehicleId;
   }

   public String toString() {
      return "UpdateVehicleNumber(vehicleId=" + this.vehicleId + ")";
   }

   public int hashCode() {
      // The id is the hash: UpdateVehicleNumber(12) hashes to 12 and equals another
      // UpdateVehicleNumber(12), but never a SetCurrentVehicleId(12).
      return this.vehicleId;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof UpdateVehicleNumber)) {
            return false;
         }

         UpdateVehicleNumber event = (UpdateVehicleNumber)other;
         if (this.vehicleId != event.vehicleId) {
            return false;
         }
      }

      return true;
   }
}
