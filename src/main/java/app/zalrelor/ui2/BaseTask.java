package app.zalrelor.ui2;

/**
 * Common supertype of one family of use-case params and results in app.parking2; it adds no
 * members, callers tell the members of the family apart by their own types.
 */
public abstract class BaseTask {}
