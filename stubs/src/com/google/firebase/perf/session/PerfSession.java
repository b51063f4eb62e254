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

    /** This session as its protobuf message. */
    public com.google.firebase.perf.v1.PerfSession build() {
        return new com.google.firebase.perf.v1.PerfSession(sessionId, verbose);
    }

    /**
     * The sessions as protobuf messages, a verbose one first (the first verbose session swaps places
     * with the first session); null when there are none.
     */
    public static com.google.firebase.perf.v1.PerfSession[] buildAndSort(java.util.List<PerfSession> sessions) {
        if (sessions.isEmpty()) {
            return null;
        }
        com.google.firebase.perf.v1.PerfSession[] protos = new com.google.firebase.perf.v1.PerfSession[sessions.size()];
        com.google.firebase.perf.v1.PerfSession first = sessions.get(0).build();
        boolean swapped = false;
        for (int i = 1; i < sessions.size(); i++) {
            com.google.firebase.perf.v1.PerfSession proto = sessions.get(i).build();
            if (!swapped && sessions.get(i).isVerbose()) {
                protos[0] = proto;
                protos[i] = first;
                swapped = true;
            } else {
                protos[i] = proto;
            }
        }
        if (!swapped) {
            protos[0] = first;
        }
        return protos;
    }
}
