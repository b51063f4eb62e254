// Stand-in for Firebase Performance Monitoring's logger (com.google.firebase.perf.logging.AndroidLogger):
// one shared instance that writes the SDK's debug lines to the platform log under its tag.
package app.util2;

import android.util.Log;

public final class Logger {

    private static final Logger INSTANCE = new Logger();

    private final String tag = "FirebasePerformance";

    private Logger() {
    }

    public static Logger getLogger() {
        return INSTANCE;
    }

    /** Logs a debug line when the tag is enabled for debug output. */
    public void log(String message) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message);
        }
    }
}
