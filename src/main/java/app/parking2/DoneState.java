/*
 * Singleton done result, created once and shared through INSTANCE.
 */
package app.parking2;

public final class DoneState extends FeatureResult {
    public static final DoneState INSTANCE = new DoneState();
}
