package app.observers;

/**
 * Told of one result, or of the error that came instead of it.
 */
public interface Observer {
    void onResult(Object value);

    void onError(Throwable t);
}
