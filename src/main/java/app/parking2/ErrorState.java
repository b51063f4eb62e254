/*
 * Singleton error state; TimerBase is empty, so comparison is by identity.
 */
package app.parking2;

public final class ErrorState extends TimerBase {
    public static final ErrorState INSTANCE = new ErrorState();
}
