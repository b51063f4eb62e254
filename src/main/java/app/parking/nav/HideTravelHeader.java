/*
 * Immutable action with one hide flag; equality and hashing use only that flag.
 */
package app.parking.nav;

import app.parking.callbacks.Action2;

public final class HideTravelHeader extends Action2 {
   public final boolean hide;

   public HideTravelHeader(boolean hide) {
      this.hide = hide;
   }

   @Override
   public String toString() {
      return "HideTravelHeader(hide=" + this.hide + ")";
   }

   public int hashCode() {
      // Boolean.hashCode values: 1231 when hide is true and 1237 when false, so equal actions
      // always hash alike.
      return this.hide ? 1231 : 1237;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof HideTravelHeader)) {
            return false;
         }

         HideTravelHeader event = (HideTravelHeader)other;
         if (this.hide != event.hide) {
            return false;
         }
      }

      return true;
   }
}
