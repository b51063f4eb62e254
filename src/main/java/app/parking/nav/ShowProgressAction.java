/*
 * Immutable progress effect with one show flag, compared and hashed by that flag only.
 */
package app.parking.nav;

public final class ShowProgressAction extends ProgressEffect {
   public final boolean show;

   public ShowProgressAction(boolean show) {
      this.show = show;
   }

   public String toString() {
      // The text matches ShowProgressEffect's, yet equals checks the exact class, so
      // ShowProgressAction(true) never equals ShowProgressEffect(true).
      return "ShowProgress(show=" + this.show + ")";
   }

   public int hashCode() {
      return Boolean.hashCode(this.show);
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof ShowProgressAction)) {
            return false;
         }

         ShowProgressAction action = (ShowProgressAction)other;
         if (this.show != action.show) {
            return false;
         }
      }

      return true;
   }
}
