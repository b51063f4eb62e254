// Stand-in for Firebase Analytics' measurement internals (obfuscated classes of
// play-services-measurement): the measurement object with its context and log, the scion that logs
// events, the service front that hands event calls to its worker thread, and that call. The short
// member names are the ones the app's R8-merged copy (MultiTargetHandler modes 18, 19 and the
// service mode) uses. Events are kept in memory, in the order they were logged, so a job can read them.
package standin.measurement;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import app.measurement.ConnectivityOwner;
import app.measurement.ConsentSettings;
import com.google.android.gms.measurement.internal.zzn;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Measurement {

    /** The application context. */
    public final Context X;

    /** The measurement log. */
    public final Logger k0;

    private final List<Event> events = Collections.synchronizedList(new ArrayList<>());

    public Measurement(Context context, Logger logger) {
        this.X = context;
        this.k0 = logger;
    }

    /** A component is used only once it was created. */
    public static void d(Logger component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** Records an event for the app id. */
    public void logEvent(String appId, String origin, String name, Bundle params, long timestampInMillis) {
        events.add(new Event(appId, origin, name, params == null ? null : new Bundle(params), timestampInMillis));
    }

    /** The events logged so far, oldest first. */
    public List<Event> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /** One logged event. */
    public static final class Event {
        public final String appId;
        public final String origin;
        public final String name;
        public final Bundle params;
        public final long timestampInMillis;

        Event(String appId, String origin, String name, Bundle params, long timestampInMillis) {
            this.appId = appId;
            this.origin = origin;
            this.name = name;
            this.params = params;
            this.timestampInMillis = timestampInMillis;
        }
    }

    /**
     * The measurement log, each level under one tag: i0 errors, j0 / k0 errors that are / are not
     * reported to monitoring, l0 warnings, m0 / n0 warnings reported / not reported, o0 info,
     * p0 verbose and q0 debug lines (the levels follow the app's copies' messages on each field).
     */
    public static class Logger {
        public final Level i0;
        public final Level j0;
        public final Level k0;
        public final Level l0;
        public final Level m0;
        public final Level n0;
        public final Level o0;
        public final Level p0;
        public final Level q0;

        public Logger(String tag) {
            this.i0 = new Level(tag, Log.ERROR);
            this.j0 = new Level(tag, Log.ERROR);
            this.k0 = new Level(tag, Log.ERROR);
            this.l0 = new Level(tag, Log.WARN);
            this.m0 = new Level(tag, Log.WARN);
            this.n0 = new Level(tag, Log.WARN);
            this.o0 = new Level(tag, Log.INFO);
            this.p0 = new Level(tag, Log.VERBOSE);
            this.q0 = new Level(tag, Log.DEBUG);
        }

        /** The tag under which a log line names the app. */
        public static AppIdTag D(String appId) {
            return new AppIdTag(appId);
        }
    }

    /** An app id as a log line names it. */
    public static final class AppIdTag {
        private final String appId;

        AppIdTag(String appId) {
            this.appId = appId;
        }

        @Override
        public String toString() {
            return appId;
        }
    }

    /** One level of the log. */
    public static class Level {
        private final String tag;
        private final int priority;

        Level(String tag, int priority) {
            this.tag = tag;
            this.priority = priority;
        }

        /** Logs the message with the value it is about. */
        public void b(Object value, String message) {
            if (Log.isLoggable(tag, priority)) {
                Log.println(priority, tag, message + ": " + value);
            }
        }

        /** Logs the message with the two values it is about. */
        public void c(Object value1, String message, Object value2) {
            if (Log.isLoggable(tag, priority)) {
                Log.println(priority, tag, message + ": " + value1 + ", " + value2);
            }
        }

        /** Logs the message with the three values it is about. */
        public void e(String message, Object value1, Object value2, Object value3) {
            if (Log.isLoggable(tag, priority)) {
                Log.println(priority, tag, message + ": " + value1 + ", " + value2 + ", " + value3);
            }
        }

        /** Logs the message. */
        public void d(String message) {
            if (Log.isLoggable(tag, priority)) {
                Log.println(priority, tag, message);
            }
        }
    }

    /** The scion: logs events on the measurement it belongs to. */
    public static class Scion {
        private final Measurement measurement;
        private final String appId;

        public Scion(Measurement measurement, String appId) {
            this.measurement = measurement;
            this.appId = appId;
        }

        /**
         * Logs an event from {@code origin}. The two flags (add the default parameters, require a
         * known origin) shape the real event's parameters; here the event is kept as given.
         */
        public void M(String origin, String name, Bundle params, boolean addDefaultParams,
                boolean requireOrigin, long timestampInMillis) {
            if (requireOrigin && (origin == null || origin.isEmpty())) {
                throw new IllegalArgumentException("Event origin missing");
            }
            measurement.logEvent(appId, origin, name, params, timestampInMillis);
        }
    }

    /**
     * The service front: n0 is its measurement (null before it is created), zzl() its worker, Z its
     * store, O() its config flags and zzj() its log.
     */
    public static class Service {
        public final Measurement n0;
        private final Worker worker = new Worker();
        private final Logger log;
        private final Sessions.Config config = new Sessions.Config();

        /** The store, initialized with the service. */
        public final ConnectivityOwner Z;

        public Service(Measurement measurement) {
            this.n0 = measurement;
            this.log = measurement != null ? measurement.k0 : new Logger("Measurement");
            this.Z = new ConnectivityOwner(measurement != null ? measurement.X : null, log, worker);
            Z.initialize();
        }

        public Worker zzl() {
            return worker;
        }

        public Logger zzj() {
            return log;
        }

        public Sessions.Config O() {
            return config;
        }

        /** Throws unless the service has its measurement. */
        public void X() {
            if (n0 == null) {
                throw new IllegalStateException("Measurement service is not initialized");
            }
        }

        /** The store is used only once it was created and initialized. */
        public static void w(ConnectivityOwner store) {
            if (store == null) {
                throw new IllegalStateException("Upload Component not created");
            }
            if (!store.isInitialized()) {
                throw new IllegalStateException("Component not initialized: " + store.getClass());
            }
        }

        /** The consent stored for the app; unset types when the store has none. */
        public ConsentSettings getConsentState(String appId) {
            w(Z);
            ConnectivityOwner.AppRecord app = Z.queryForApp(appId);
            return ConsentSettings.parse(100, app == null ? null : app.consentSettings);
        }

        /** The consent stored for the app, as a consent bundle. */
        public Bundle lookup(String appId) {
            return getConsentState(appId).toBundle();
        }

        /** The store's record of the app, made on first use, with the consent the metadata gives. */
        public ConnectivityOwner.AppRecord resolveAppInstance(zzn appMetadata) {
            w(Z);
            return Z.getOrCreateApp(appMetadata.X, appMetadata.x0);
        }
    }

    /** The worker thread that runs the service's calls in order. */
    public static class Worker {
        private volatile Thread workerThread;
        private final ExecutorService thread = Executors.newSingleThreadExecutor(task -> {
            Thread worker = new Thread(task, "Measurement Worker");
            workerThread = worker;
            return worker;
        });

        /** Throws unless called on the worker thread. */
        public void x() {
            if (Thread.currentThread() != workerThread) {
                throw new IllegalStateException("Call expected from worker thread");
            }
        }

        /** Queues the task. */
        public void G(Runnable task) {
            thread.execute(task);
        }
    }

    /** A logEvent call of the service, run on its worker: logs the event as the app's. */
    public static class LogEventTask implements Runnable {
        private final Service service;
        private final String appId;
        private final String name;
        private final Bundle params;

        public LogEventTask(Service service, String appId, String name, Bundle params) {
            this.service = service;
            this.appId = appId;
            this.name = name;
            this.params = params;
        }

        @Override
        public void run() {
            Measurement measurement = service.n0;
            if (measurement == null) {
                throw new IllegalStateException("Component not created");
            }
            measurement.logEvent(appId, "app", name, params, System.currentTimeMillis());
        }
    }
}
