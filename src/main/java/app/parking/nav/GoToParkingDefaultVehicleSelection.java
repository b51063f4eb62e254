/*
 * Immutable effect naming the vehicle a selection screen opens on; equality and hashing depend
 * only on that vehicle id.
 */
package app.parking.nav;

public final class GoToParkingDefaultVehicleSelection extends VehicleEffect {
   public final int selectedVehicleId;

   public GoToParkingDefaultVehicleSelection(int selectedVehicleId) {
      this.selectedVehicleId = selectedVehicleId;
   }

   /** The vehicle the selection screen opens on. */
   public int getVehicleId() {
      return this.selectedVehicleId;
   }

   public String toString() {
      return "GoToParkingDefaultVehicleSelection(selectedVehicleId=" + this.selectedVehicleId + ")";
   }

   public int hashCode() {
      // The id is its own hash, so two effects built with vehicle 42 both hash to 42 and also
      // compare equal.
      return this.selectedVehicleId;
   }

   public boolean equals(Object other) {
      if (this != other) {
         // Null and every other effect type fail this instanceof test and compare unequal.
         if (!(other instanceof GoToParkingDefaultVehicleSelection)) {
            return false;
         }

         GoToParkingDefaultVehicleSelection effect = (GoToParkingDefaultVehicleSelection)other;
         if (this.selectedVehicleId != effect.selectedVehicleId) {
            return false;
         }
      }

      return true;
   }
}
