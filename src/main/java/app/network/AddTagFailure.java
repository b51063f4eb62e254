package app.network;

/**
 * Converts one value into another (e.g. a response body into its model); WrappedTarget wraps one and
 * makes the result optional.
 */
public interface AddTagFailure {
    Object map(Object value);
}
