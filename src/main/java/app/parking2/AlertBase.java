/*
 * Empty abstract base type that declares no fields or methods.
 */
package app.parking2;

public abstract class AlertBase {}
