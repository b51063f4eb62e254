/*
 * Immutable action value whose constructor always sets its one flag to false, so every instance
 * compares equal to every other.
 */
package app.parking.nav;

import app.parking.callbacks.Action2;

public final class CheckIfUserIsParked extends Action2 {
   public final boolean showOnStreetFirst;

   public CheckIfUserIsParked() {
      this.showOnStreetFirst = false;
   }

   @Override
   public String toString() {
      return "CheckIfUserIsParked(showOnStreetFirst=" + this.showOnStreetFirst + ")";
   }

   public int hashCode() {
      // Uses the Boolean.hashCode values, 1231 for true and 1237 for false; the flag is always
      // false, so every instance hashes to 1237.
      return this.showOnStreetFirst ? 1231 : 1237;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof CheckIfUserIsParked)) {
            return false;
         }

         CheckIfUserIsParked event = (CheckIfUserIsParked)other;
         if (this.showOnStreetFirst != event.showOnStreetFirst) {
            return false;
         }
      }

      return true;
   }
}
