/*
 * Singleton empty state under ApiStateBase, shared through INSTANCE.
 */
package app.parking2;

public final class EmptyState extends ApiStateBase {
    public static final EmptyState INSTANCE = new EmptyState();
}
