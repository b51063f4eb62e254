/*
 * Singleton paused status; StatusBase has no equals, so comparison is by identity.
 */
package app.parking2;

public final class PausedState extends StatusBase {
    public static final PausedState INSTANCE = new PausedState();
}
