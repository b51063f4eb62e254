/*
 * Singleton idle result under PassResult, shared through INSTANCE.
 */
package app.parking2;

public final class IdleResult2 extends PassResult {
    public static final IdleResult2 INSTANCE = new IdleResult2();
}
