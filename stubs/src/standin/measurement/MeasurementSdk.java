// Stand-in for Firebase Analytics' measurement SDK front (obfuscated internals of
// play-services-measurement-sdk-api): the event listeners it keeps, each wrapped for the remote
// measurement service, and the "dynamite thread" its remote calls fall back to. The short member
// names are the ones the app's R8-merged copy (MultiTargetHandler.addEventListener) uses.
package standin.measurement;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MeasurementSdk {

    /** The log tag. */
    public final String a;

    /** The registered listeners with their wrappers; also the lock for registering. */
    public final List<Pair<OnEventListener, EventListenerWrapper>> e = new ArrayList<>();

    /** The loaded measurement service, null while none is loaded (here: no Play services). */
    public volatile Dynamite h;

    private final ExecutorService dynamiteThread = Executors.newSingleThreadExecutor();

    public MeasurementSdk(String tag, Dynamite service) {
        this.a = tag;
        this.h = service;
    }

    /** Runs the task on the dynamite thread, after the tasks queued before it. */
    public void e(Runnable task) {
        dynamiteThread.execute(task);
    }

    /** Told of each event the measurement service logs. */
    public interface OnEventListener {
        void onEvent(String origin, String name, Bundle params, long timestampInMillis);
    }

    /** The remote measurement service, as far as listeners go. */
    public interface Dynamite {
        void registerOnMeasurementEventListener(EventListenerWrapper listener) throws RemoteException;
    }

    /** What the remote service calls back: hands each event on to the app's listener. */
    public static class EventListenerWrapper {
        private final OnEventListener listener;

        public EventListenerWrapper(OnEventListener listener) {
            this.listener = listener;
        }

        public void onEvent(String origin, String name, Bundle params, long timestampInMillis) {
            listener.onEvent(origin, name, params, timestampInMillis);
        }
    }

    /** A call to the service made on the dynamite thread; kind 3 registers a listener. */
    public static class RegisterListenerTask implements Runnable {
        private final MeasurementSdk sdk;
        private final EventListenerWrapper wrapper;
        private final int kind;

        public RegisterListenerTask(MeasurementSdk sdk, EventListenerWrapper wrapper, int kind) {
            if (kind != 3) {
                throw new IllegalArgumentException("Unknown measurement call " + kind);
            }
            this.sdk = sdk;
            this.wrapper = wrapper;
            this.kind = kind;
        }

        @Override
        public void run() {
            Dynamite service = sdk.h;
            if (service == null) {
                Log.w(sdk.a, "Measurement service not loaded; listener kept for later (call " + kind + ")");
                return;
            }
            try {
                service.registerOnMeasurementEventListener(wrapper);
            } catch (RemoteException e) {
                Log.w(sdk.a, "Failed to register event listener", e);
            }
        }
    }
}
