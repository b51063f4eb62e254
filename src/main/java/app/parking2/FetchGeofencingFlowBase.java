package app.parking2;

/**
 * Common supertype of the results (or params) of one use case; callers tell its members apart
 * with is/instanceof.
 */
public abstract class FetchGeofencingFlowBase extends RequestBase {}
