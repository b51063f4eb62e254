// Stand-in for Firebase Performance Monitoring: com.google.firebase.perf.FirebasePerformance. While
// collection is on it records the stopped traces and the URLs of instrumented connections; it sends
// nothing. Tests read the record through recordedTraces() and instrumentedUrls().
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebasePerformance {

    private static final FirebasePerformance instance = new FirebasePerformance();

    private final List<Trace> traces = new ArrayList<>();
    private final List<String> urls = new ArrayList<>();
    private boolean collectionEnabled = true;

    private FirebasePerformance() {
    }

    public static FirebasePerformance getInstance() {
        return instance;
    }

    public synchronized void setPerformanceCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public synchronized boolean isPerformanceCollectionEnabled() {
        return collectionEnabled;
    }

    public Trace newTrace(String traceName) {
        return new Trace(traceName);
    }

    public static Trace startTrace(String traceName) {
        Trace trace = new Trace(traceName);
        trace.start();
        return trace;
    }

    /** A trace that stopped. */
    public synchronized void record(Trace trace) {
        if (collectionEnabled) {
            traces.add(trace);
        }
    }

    /** A connection to the URL was instrumented. */
    public synchronized void recordRequest(String url) {
        if (collectionEnabled) {
            urls.add(url);
        }
    }

    public synchronized List<Trace> recordedTraces() {
        return Collections.unmodifiableList(new ArrayList<>(traces));
    }

    public synchronized List<String> instrumentedUrls() {
        return Collections.unmodifiableList(new ArrayList<>(urls));
    }
}
