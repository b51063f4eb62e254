/*
 * Serializable wrapper around a listener; equality and hashing are delegated entirely to that
 * listener.
 */
package app.parking.nav;

import app.parking.callbacks.PassDetailsFragment;

import java.io.Serializable;

public final class RenewPassListenerWrapper implements Serializable {
   /**
    * The constructor accepts a null listener, but then hashCode and equals throw
    * NullPointerException.
    */
   public final PassDetailsFragment listener;

   public RenewPassListenerWrapper(PassDetailsFragment listener) {
      this.listener = listener;
   }

   @Override
   public String toString() {
      return "RenewPassListenerWrapper(listener=" + this.listener + ")";
   }

   @Override
   public int hashCode() {
      return this.listener.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof RenewPassListenerWrapper)) {
            return false;
         }

         RenewPassListenerWrapper wrapper = (RenewPassListenerWrapper)other;
         // Delegates to the listener's own equals, so two wrappers match exactly when their
         // listeners do.
         if (!this.listener.equals(wrapper.listener)) {
            return false;
         }
      }

      return true;
   }
}
