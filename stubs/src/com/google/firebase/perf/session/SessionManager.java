// Stand-in for Firebase Performance Monitoring: com.google.firebase.perf.session.SessionManager, which
// holds the session that new traces join.
package com.google.firebase.perf.session;

public class SessionManager {

    private static final SessionManager instance = new SessionManager();

    private PerfSession perfSession = PerfSession.create();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return instance;
    }

    public synchronized PerfSession perfSession() {
        return perfSession;
    }

    /** Starts a new session, as the SDK does when the app comes back to the foreground. */
    public synchronized void updatePerfSession() {
        perfSession = PerfSession.create();
    }
}
