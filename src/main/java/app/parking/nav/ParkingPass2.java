/*
 * Immutable pass summary built from optional arguments; at construction it decides whether any
 * pass exists, and it can format its end date in UTC. The constructor applies the defaults mask,
 * stores the fields, then classifies the pass through isActive.
 */
package app.parking.nav;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class ParkingPass2 {
   public final String zone;
   public final Date endDate;
   public final boolean renewable;
   public final int duration;
   public final boolean noPass;

   // Each set bit in defaults replaces the matching argument with its default value.
   public ParkingPass2(int duration, String zone, Date endDate, boolean renewable, int defaults) {
      if ((defaults & 1) != 0) {
         duration = 0;
      }

      if ((defaults & 2) != 0) {
         zone = null;
      }

      if ((defaults & 4) != 0) {
         endDate = null;
      }

      if ((defaults & 8) != 0) {
         renewable = false;
      }

      // These assignments must come before the isActive call below, because isActive reads zone
      // and endDate.
      this.zone = zone;
      this.endDate = endDate;
      this.renewable = renewable;
      this.duration = duration;
      // A non-null zone never yields NONE, so noPass is true only when zone is null and duration
      // is not positive; defaults 3, for example, sets duration to 0 and zone to null, giving
      // noPass true.
      PassType type = this.isActive() ? PassType.FLEXI_MULTI_DAY : (this.zone != null ? PassType.NON_FLEXI_MULTI_DAY : (this.duration > 0 ? PassType.CUSTOM : PassType.NONE));
      this.noPass = !(type != PassType.NONE);
   }

   public final String formatEndDate() {
      String formatted = null;
      if (this.endDate != null) {
         DateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US);
         // Formats in UTC with ASCII digits (Locale.US). The result is null when endDate is null.
         format.setTimeZone(TimeZone.getTimeZone("UTC"));
         formatted = format.format(this.endDate);
      }

      return formatted;
   }

   public final boolean isActive() {
      // Compares against the current time on each call, so the result can change later while
      // noPass stays fixed.
      return this.zone != null && this.endDate != null && this.endDate.compareTo(new Date()) > 0;
   }
}
