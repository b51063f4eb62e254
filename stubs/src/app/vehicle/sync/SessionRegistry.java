// Stand-in for ML Kit's internal trace registry (obfuscated in the ML Kit common library): sets up
// the trace settings once, before the first section is looked up.
package app.vehicle.sync;

import android.os.Build;

public final class SessionRegistry {

    private static volatile boolean initialized;

    private SessionRegistry() {
    }

    /** Picks the trace mode on the first call: platform trace sections from API 18 on. */
    public static void ensureInitialized() {
        if (initialized) {
            return;
        }
        synchronized (SessionRegistry.class) {
            if (!initialized) {
                SessionConfig.mode = Build.VERSION.SDK_INT >= 18
                        ? SessionConfig.MODE_PLATFORM_TRACE : SessionConfig.MODE_TIMING;
                initialized = true;
            }
        }
    }
}
