package app.io.source;

import java.io.IOException;

/**
 * A task that moves the buffered bytes of an AsyncSink into its connected sink, on the sink's
 * executor. Any failure, a sink that is not connected yet included, goes to the sink's transport.
 */
public abstract class WriteRunnable implements Runnable {

    private final AsyncSink owner;

    protected WriteRunnable(AsyncSink owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            if (owner.sinkBuffer == null) {
                throw new IOException("Unable to perform write due to unavailable sink.");
            }
            doRun();
        } catch (Exception e) {
            owner.transport.onException(e);
        }
    }

    public abstract void doRun() throws IOException;
}
