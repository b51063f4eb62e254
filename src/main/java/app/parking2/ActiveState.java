/*
 * Singleton status; StatusBase has no equals, so comparison is by identity.
 */
package app.parking2;

public final class ActiveState extends StatusBase {
    public static final ActiveState INSTANCE = new ActiveState();
}
