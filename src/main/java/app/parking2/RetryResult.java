/*
 * Singleton retry result under OptOutResult, shared through INSTANCE.
 */
package app.parking2;

public final class RetryResult extends OptOutResult {
    public static final RetryResult INSTANCE = new RetryResult();
}
