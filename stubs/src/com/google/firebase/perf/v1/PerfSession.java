// Stand-in for Firebase Performance Monitoring: com.google.firebase.perf.v1.PerfSession, the protobuf
// message of a session a metric was recorded in (its id and whether it was verbose).
package com.google.firebase.perf.v1;

public final class PerfSession {

    private final String sessionId;
    private final boolean verbose;

    public PerfSession(String sessionId, boolean verbose) {
        this.sessionId = sessionId;
        this.verbose = verbose;
    }

    public String getSessionId() {
        return sessionId;
    }

    /** True when the session's verbosity list holds GAUGES_AND_SYSTEM_EVENTS. */
    public boolean isVerbose() {
        return verbose;
    }
}
