/*
 * Connected singleton; its parent type, StateWrapperBase, is shared with OfflineState.
 */
package app.parking2;

public final class ConnectedState extends StateWrapperBase {
    public static final ConnectedState INSTANCE = new ConnectedState();
}
