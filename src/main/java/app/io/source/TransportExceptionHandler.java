package app.io.source;

/**
 * Told of a failure while writing to or closing the transport's socket, so the transport can shut
 * down.
 */
public interface TransportExceptionHandler {
    void onException(Throwable throwable);
}
