package app.sessions;

public final class SessionDetails {
    
    /**
     * Shared companion instance exposed to callers under the name defaults.
     */
    public static final SessionDetailsCompanion defaults = new SessionDetailsCompanion();

    /**
     * Both ids are set once in the constructor and never reassigned.
     */
    public final String sessionId;
    public final String firstSessionId;

    public SessionDetails(String str, String str2) {
        this.sessionId = str;
        this.firstSessionId = str2;
    }
}
