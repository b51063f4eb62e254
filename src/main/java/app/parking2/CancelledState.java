/*
 * Holds the single cancelled task value, created once in the static block.
 */
package app.parking2;

public final class CancelledState extends TaskBase {
    public static final CancelledState INSTANCE;

    static {
        CancelledState c = new CancelledState();
        INSTANCE = c;
    }
}
