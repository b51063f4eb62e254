/*
 * Vehicle-screen effect carrying a show flag that isLoading also exposes; equality and hashing use
 * the flag only.
 */
package app.parking.nav;

public final class ShowProgressEffect extends VehicleEffect {
   public final boolean show;

   public ShowProgressEffect(boolean show) {
      this.show = show;
   }

   /** The effect read as the screen's loading flag. */
   public boolean isLoading() {
      return this.show;
   }

   public String toString() {
      return "ShowProgress(show=" + this.show + ")";
   }

   public int hashCode() {
      // Boolean.hashCode gives 1231 for true and 1237 for false, so ShowProgressEffect(true)
      // always hashes to 1231.
      return Boolean.hashCode(this.show);
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof ShowProgressEffect)) {
            return false;
         }

         ShowProgressEffect effect = (ShowProgressEffect)other;
         if (this.show != effect.show) {
            return false;
         }
      }

      return true;
   }
}
