// Stand-in for ML Kit's internal trace section used while tracing is off (obfuscated in the ML Kit
// common library): the one shared section whose start and close do nothing.
package app.vehicle.sync;

public final class IdleSession extends SessionState {

    public static final SessionState instance = new IdleSession();

    private IdleSession() {
        super("idle");
    }

    @Override
    public void start() {
    }

    @Override
    public void close() {
    }
}
