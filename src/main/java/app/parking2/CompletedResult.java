/*
 * Singleton completed result, shared through INSTANCE instead of creating new ones.
 */
package app.parking2;

public final class CompletedResult extends TicketResult2 {
    public static final CompletedResult INSTANCE = new CompletedResult();
}
