// Stand-in for ML Kit's internal trace settings (obfuscated in the ML Kit common library): how trace
// sections are marked. SessionRegistry.ensureInitialized sets mode once.
package app.vehicle.sync;

public final class SessionConfig {

    /** Sections are only timed. */
    public static final int MODE_TIMING = 0;

    /** Sections are also marked in the platform trace (android.os.Trace). */
    public static final int MODE_PLATFORM_TRACE = 1;

    public static volatile int mode = MODE_TIMING;

    private SessionConfig() {
    }
}
