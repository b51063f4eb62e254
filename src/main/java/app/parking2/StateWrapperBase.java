/*
 * Empty abstract supertype shared by ConnectedState and OfflineState.
 */
package app.parking2;

public abstract class StateWrapperBase {}
