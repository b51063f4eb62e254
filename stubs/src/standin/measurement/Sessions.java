// Stand-in for Firebase Analytics' session tracking internals (obfuscated classes of
// play-services-measurement): the component base that reaches the measurement log, the session
// tracker with its stored settings, the measurement service with its worker, settings, config flags
// and clock, the event logger that sets the session's user property and logs its events, the
// upload request and the R8 switch map over log levels. The short member names are the ones the
// app's R8-merged copy (adapters/Wrapper: checkForeground, logEvent, logCampaign, trackActivity,
// startSession, hasSessionTime, isSessionExpired) uses.
package standin.measurement;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import java.time.Clock;

public class Sessions {

    /** A measurement component: zzj() is the measurement log. */
    public static class Component {
        private final Measurement.Logger log;
        private boolean initialized;

        public Component(Measurement.Logger log) {
            this.log = log;
        }

        public Measurement.Logger zzj() {
            return log;
        }

        /** Marks the component as created, so its calls may run. */
        public void initialize() {
            initialized = true;
        }

        /** Throws unless the component was created. */
        public void E() {
            if (!initialized) {
                throw new IllegalStateException("Not initialized");
            }
        }
    }

    /**
     * The session tracker: Y is the measurement service, u() the stored settings, y() the event
     * logger; x() checks that the call runs on the service's worker thread.
     */
    public static class Tracker extends Component {
        public final Service Y;

        public Tracker(Service service) {
            super(service.log);
            this.Y = service;
        }

        public void x() {
            Y.l0.x();
        }

        public Settings u() {
            return Y.j0;
        }

        public EventLogger y() {
            return Y.events;
        }
    }

    /**
     * The measurement service: p0 its clock, l0 its worker, j0 its stored settings, i0 its config
     * flags; e() tells whether measurement is enabled, k() is the upload request.
     */
    public static class Service {
        public final Clock p0 = Clock.systemUTC();
        public final Worker l0;
        public final Settings j0;
        public final Config i0;
        final Measurement.Logger log;
        final EventLogger events;
        private final Upload upload = new Upload();
        private volatile boolean enabled = true;

        public Service(Context context, Measurement measurement, Config config, String appId) {
            this.log = measurement.k0;
            this.l0 = new Worker();
            this.j0 = new Settings(context, config);
            this.i0 = config;
            this.events = new EventLogger(measurement, appId);
        }

        /** A worker is used only once it was created. */
        public static void d(Worker worker) {
            if (worker == null) {
                throw new IllegalStateException("Component not created");
            }
        }

        /** Settings are used only once they were created. */
        public static void b(Settings settings) {
            if (settings == null) {
                throw new IllegalStateException("Component not created");
            }
        }

        public boolean e() {
            return enabled;
        }

        /** Turns measurement on or off. */
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public Upload k() {
            return upload;
        }
    }

    /** The service's worker thread: x() throws when called from any other thread. */
    public static class Worker {
        private volatile Thread thread = Looper.getMainLooper() == null ? null : Looper.getMainLooper().getThread();

        /** Makes the calling thread the worker thread. */
        public void attach() {
            thread = Thread.currentThread();
        }

        public void x() {
            if (Thread.currentThread() != thread) {
                throw new IllegalStateException("Call expected from worker thread");
            }
        }
    }

    /** The request for an upload of the logged events; G() asks for one now. */
    public static class Upload {
        private volatile long requestedAt;

        public void G() {
            requestedAt = System.currentTimeMillis();
        }

        /** When the latest upload was asked for, 0 before any. */
        public long getRequestedAt() {
            return requestedAt;
        }
    }

    /**
     * The stored measurement settings: p0 whether a session should start, t0 the last activity
     * time, u0 the session id, z0 the stored referrer, A0 the stored campaign and B0 its time.
     */
    public static class Settings {
        public final BooleanValue p0;
        public final LongValue t0;
        public final LongValue u0;
        public final StringValue z0;
        public final StringValue A0;
        public final LongValue B0;
        private final Config config;

        public Settings(Context context, Config config) {
            SharedPreferences prefs = context.getSharedPreferences("measurement.prefs", Context.MODE_PRIVATE);
            this.p0 = new BooleanValue(prefs, "start_new_session");
            this.t0 = new LongValue(prefs, "last_pause_time");
            this.u0 = new LongValue(prefs, "session_id");
            this.z0 = new StringValue(prefs, "session_referrer");
            this.A0 = new StringValue(prefs, "deep_link_campaign");
            this.B0 = new LongValue(prefs, "deep_link_campaign_time");
            this.config = config;
        }

        /** True when more than the session timeout has passed since the last activity. */
        public boolean D(long timeMillis) {
            return timeMillis - t0.a() > config.D(null, Flags.T);
        }
    }

    /** A stored flag: a(value) stores it, b() reads it (false when unset). */
    public static class BooleanValue {
        private final SharedPreferences prefs;
        private final String key;

        BooleanValue(SharedPreferences prefs, String key) {
            this.prefs = prefs;
            this.key = key;
        }

        public void a(boolean value) {
            prefs.edit().putBoolean(key, value).apply();
        }

        public boolean b() {
            return prefs.getBoolean(key, false);
        }
    }

    /** A stored time or number: b(value) stores it, a() reads it (0 when unset). */
    public static class LongValue {
        private final SharedPreferences prefs;
        private final String key;

        LongValue(SharedPreferences prefs, String key) {
            this.prefs = prefs;
            this.key = key;
        }

        public void b(long value) {
            prefs.edit().putLong(key, value).apply();
        }

        public long a() {
            return prefs.getLong(key, 0L);
        }
    }

    /** A stored text: u(value) stores it, t() reads it (null when unset). */
    public static class StringValue {
        private final SharedPreferences prefs;
        private final String key;

        StringValue(SharedPreferences prefs, String key) {
            this.prefs = prefs;
            this.key = key;
        }

        public void u(String value) {
            prefs.edit().putString(key, value).apply();
        }

        public String t() {
            return prefs.getString(key, null);
        }
    }

    /** One config flag with its name and default value. */
    public static class Flag<T> {
        public final String name;
        public final T defaultValue;

        public Flag(String name, T defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }
    }

    /** The config flags the session code reads: q0 and the session timeout T; D0 (trigger URIs). */
    public static final class Flags {
        public static final Flag<Boolean> q0 = new Flag<>("measurement.session.upload_on_new_session", true);
        /** Whether the service hands the stored attribution trigger URIs to the client. */
        public static final Flag<Boolean> D0 = new Flag<>("measurement.attribution.trigger_uris", true);
        /** 30 minutes without activity end a session. */
        public static final Flag<Long> T = new Flag<>("measurement.session_timeout", 1800000L);

        private Flags() {
        }
    }

    /** The config: each flag's default, unless a value was set for it. */
    public static class Config {
        private final Bundle values = new Bundle();

        /** Sets a flag's value. */
        public void set(Flag<?> flag, Object value) {
            if (value instanceof Boolean) {
                values.putBoolean(flag.name, (Boolean) value);
            } else if (value instanceof Long) {
                values.putLong(flag.name, (Long) value);
            }
        }

        public boolean I(String appId, Flag<Boolean> flag) {
            return values.getBoolean(flag.name, flag.defaultValue);
        }

        public long D(String appId, Flag<Long> flag) {
            return values.getLong(flag.name, flag.defaultValue);
        }
    }

    /**
     * The event logger: F sets a user property, E logs an event, each from an origin at a time.
     */
    public static class EventLogger {
        private final Measurement measurement;
        private final String appId;
        private final Bundle userProperties = new Bundle();

        EventLogger(Measurement measurement, String appId) {
            this.measurement = measurement;
            this.appId = appId;
        }

        public void F(long timeMillis, Object value, String origin, String name) {
            synchronized (userProperties) {
                if (value instanceof Long) {
                    userProperties.putLong(name, (Long) value);
                } else {
                    userProperties.putString(name, value == null ? null : value.toString());
                }
            }
        }

        public void E(long timeMillis, Bundle params, String origin, String name) {
            measurement.logEvent(appId, origin, name, params, timeMillis);
        }

        /** The user properties set so far. */
        public Bundle getUserProperties() {
            synchronized (userProperties) {
                return new Bundle(userProperties);
            }
        }
    }

    /**
     * The R8 switch map over log levels: k(level) is the index of an android.util.Log priority,
     * a[index] the case of logEvent's switch (1 verbose, 2 error, 3 warning, 4 debug, 0 for info
     * and any other, which logEvent's else branch takes), after the loggers each case picks.
     */
    public static final class LogLevels {
        public static final int[] a = new int[Log.ASSERT + 1];

        static {
            a[Log.VERBOSE] = 1;
            a[Log.ERROR] = 2;
            a[Log.WARN] = 3;
            a[Log.DEBUG] = 4;
        }

        private LogLevels() {
        }

        public static int k(int level) {
            return level >= 0 && level < a.length ? level : Log.INFO;
        }
    }
}
