// Stand-in for Firebase Performance Monitoring: com.google.firebase.perf.session.PerfSession, the
// session a trace ran in.
package com.google.firebase.perf.session;

import com.google.firebase.perf.util.Timer;
import java.util.UUID;

public class PerfSession {

    private final String sessionId;
    private final Timer creationTime;
    private final boolean verbose;

    PerfSession(String sessionId, boolean verbose) {
        this.sessionId = sessionId;
        this.creationTime = new Timer();
        this.verbose = verbose;
    }

    static PerfSession create() {
        return new PerfSession(UUID.randomUUID().toString().replace("-", ""), false);
    }

    public String sessionId() {
        return sessionId;
    }

    public Timer getTimer() {
        return creationTime;
    }

    public boolean isVerbose() {
        return verbose;
    }
}
