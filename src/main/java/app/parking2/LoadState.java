/*
 * Three distinct singleton states: idle, loading and error. StateBase defines no equals, so they
 * are told apart by identity only.
 */
package app.parking2;

public final class LoadState extends StateBase {
    public static final LoadState errorInstance;
    public static final LoadState idleInstance;
    public static final LoadState loadingInstance;

    static {
        LoadState state = new LoadState();
        idleInstance = state;
        LoadState state2 = new LoadState();
        loadingInstance = state2;
        LoadState state3 = new LoadState();
        errorInstance = state3;
    }
}
