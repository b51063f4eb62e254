/*
 * Empty abstract supertype shared by ActiveState and PausedState.
 */
package app.parking2;

public abstract class StatusBase {}
