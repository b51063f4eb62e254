/*
 * Offline singleton; its parent type, StateWrapperBase, is shared with ConnectedState.
 */
package app.parking2;

public final class OfflineState extends StateWrapperBase {
    public static final OfflineState INSTANCE = new OfflineState();
}
