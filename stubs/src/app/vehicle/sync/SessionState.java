// Stand-in for ML Kit's internal trace section (obfuscated in the ML Kit common library): a named
// section that a detector run opens before it processes an image and closes afterwards. The
// sections are kept by name in sessions, so each name has one section. start() and close() mark
// the section in the platform trace when SessionConfig.mode allows it and record how long the
// latest run took.
package app.vehicle.sync;

import android.os.SystemClock;
import android.os.Trace;
import java.util.HashMap;

public class SessionState {

    /** The sections by name. */
    public static final HashMap sessions = new HashMap();

    private final String name;
    private long startedAt;
    private volatile long lastDurationMillis;

    public SessionState(String name) {
        this.name = name;
    }

    /** Opens the section. */
    public void start() {
        startedAt = SystemClock.elapsedRealtime();
        if (SessionConfig.mode == SessionConfig.MODE_PLATFORM_TRACE) {
            Trace.beginSection(name);
        }
    }

    /** Closes the section opened by start. */
    public void close() {
        if (SessionConfig.mode == SessionConfig.MODE_PLATFORM_TRACE) {
            Trace.endSection();
        }
        lastDurationMillis = SystemClock.elapsedRealtime() - startedAt;
    }

    /** How long the latest closed run took, in milliseconds. */
    public long getLastDurationMillis() {
        return lastDurationMillis;
    }
}
