/*
 * Stateless auth state offered as one shared INSTANCE.
 */
package app.parking.nav;

public final class LoginRequired extends AuthState {
   public static final LoginRequired INSTANCE = new LoginRequired();

   public String toString() {
      return "LoginRequired";
   }

   public int hashCode() {
      // A fixed constant, so every LoginRequired hashes alike, as equals requires.
      return -254594942;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof LoginRequired)) {
            return false;
         }
      }

      return true;
   }
}
