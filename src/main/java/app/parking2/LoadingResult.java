/*
 * Singleton loading result, created once and shared through INSTANCE.
 */
package app.parking2;

public final class LoadingResult extends LoadingResultBase {
    public static final LoadingResult INSTANCE = new LoadingResult();
}
