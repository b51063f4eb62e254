/*
 * Empty abstract supertype of AssetsFailure that declares no fields or methods.
 */
package app.parking2;

public abstract class FailureBase {}
