// Stand-in for the scheduled job of a library helper (an obfuscated class in the app's R8-merged copy):
// the future of the scheduled run (Y) and the flag the run checks to stop early (Z). The names are
// the ones that copy reads.
package standin.util;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

public class ScheduledJob {
    public final ScheduledFuture<?> Y;
    public final AtomicBoolean Z;

    public ScheduledJob(ScheduledFuture<?> future, AtomicBoolean cancelled) {
        this.Y = future;
        this.Z = cancelled;
    }
}
