// Stand-in for Firebase Performance Monitoring: com.google.firebase.perf.metrics.Trace. It measures
// from start() to stop() and keeps its metrics, attributes, sub-traces and sessions; a stopped trace is
// recorded by FirebasePerformance (when collection is on) and sent nowhere.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.util.Timer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Times a trace from its first start() to the following stop(), which hands it to
 * FirebasePerformance; unlike the SDK, nothing is sent.
 */
public class Trace {

    private final String name;
    private final Map<String, Counter> counters = new LinkedHashMap<>();
    private final Map<String, String> attributes = new LinkedHashMap<>();
    private final List<Trace> subtraces = new ArrayList<>();
    private final List<PerfSession> sessions = new ArrayList<>();
    private Timer startTime;
    private Timer endTime;

    public Trace(String name) {
        this.name = name.trim();
    }

    public String getName() {
        return name;
    }

    public synchronized void start() {
        if (startTime != null) {
            return;
        }
        startTime = new Timer();
        sessions.add(SessionManager.getInstance().perfSession());
    }

    public synchronized void stop() {
        if (startTime == null || endTime != null) {
            return;
        }
        endTime = new Timer();
        FirebasePerformance.getInstance().record(this);
    }

    /**
     * This stub still counts after stop(), while the SDK ignores metric changes on a stopped
     * trace.
     */
    public synchronized void incrementMetric(String metricName, long incrementBy) {
        Counter counter = counters.get(metricName);
        if (counter == null) {
            counter = new Counter(metricName);
            counters.put(metricName, counter);
        }
        counter.increment(incrementBy);
    }

    public synchronized void putMetric(String metricName, long value) {
        incrementMetric(metricName, 0);
        counters.get(metricName).setCount(value);
    }

    public synchronized long getLongMetric(String metricName) {
        Counter counter = counters.get(metricName);
        return counter == null ? 0 : counter.getCount();
    }

    /**
     * This stub has no checks, while the SDK drops attributes beyond five or over its length
     * limits.
     */
    public synchronized void putAttribute(String attribute, String value) {
        attributes.put(attribute.trim(), value.trim());
    }

    public synchronized void removeAttribute(String attribute) {
        attributes.remove(attribute);
    }

    public synchronized String getAttribute(String attribute) {
        return attributes.get(attribute);
    }

    public synchronized Map<String, String> getAttributes() {
        return new LinkedHashMap<>(attributes);
    }

    public synchronized Map<String, Counter> getCounters() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(counters));
    }

    public synchronized List<Trace> getSubtraces() {
        return Collections.unmodifiableList(new ArrayList<>(subtraces));
    }

    public synchronized List<PerfSession> getSessions() {
        return Collections.unmodifiableList(new ArrayList<>(sessions));
    }

    public synchronized Timer getStartTime() {
        return startTime;
    }

    public synchronized Timer getEndTime() {
        return endTime;
    }
}
