/*
 * Immutable action value carrying one flag; equality and hashing depend on that flag alone.
 */
package app.parking.nav;

import app.parking.callbacks.Action2;

public final class FetchVehicles extends Action2 {
   public final boolean hideLoading;

   public FetchVehicles(boolean hideLoading) {
      this.hideLoading = hideLoading;
   }

   @Override
   public String toString() {
      return "FetchVehicles(hideLoading=" + this.hideLoading + ")";
   }

   public int hashCode() {
      // Uses the Boolean.hashCode values, so FetchVehicles(true) hashes to 1231 and
      // FetchVehicles(false) to 1237, in step with equals.
      return this.hideLoading ? 1231 : 1237;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         // The instanceof test also rejects null, which therefore compares unequal.
         if (!(other instanceof FetchVehicles)) {
            return false;
         }

         FetchVehicles event = (FetchVehicles)other;
         if (this.hideLoading != event.hideLoading) {
            return false;
         }
      }

      return true;
   }
}
