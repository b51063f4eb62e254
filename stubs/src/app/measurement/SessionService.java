// Stand-in for Firebase Analytics' measurement internals (obfuscated classes of
// play-services-measurement-impl): the part of the measurement service that watches the IAB TCF
// consent string in the shared preferences, with its log (zzj()) and the task that reads the
// consent again once a change was seen (PreferenceChangeListener schedules it). It is a component
// of the measurement service (AppComponentBase.getSessionService() hands it out).
package app.measurement;

import android.util.Log;

public class SessionService extends AppComponentBase {

    private final ServiceLog log;

    /** Reads the consent string again; scheduled by the preference listener. */
    public final DelayedTask consentTask;

    public SessionService(MapSession session, String tag, DelayedTask consentTask) {
        super(session);
        this.log = new ServiceLog(tag);
        this.consentTask = consentTask;
    }

    public ServiceLog zzj() {
        return log;
    }

    /** The service's log; only the verbose level is used by its callers. */
    public static final class ServiceLog {
        public final Level verbose;

        ServiceLog(String tag) {
            this.verbose = new Level(tag, Log.VERBOSE);
        }
    }

    /** One level of the log: writes a line when that level is loggable for the tag. */
    public static final class Level {
        private final String tag;
        private final int priority;

        Level(String tag, int priority) {
            this.tag = tag;
            this.priority = priority;
        }

        public void log(String message) {
            if (Log.isLoggable(tag, priority)) {
                Log.println(priority, tag, message);
            }
        }
    }
}
