package app.io.source;

import okio.Sink;
import okio.Timeout;

import java.io.IOException;
import java.net.Socket;

import com.google.common.base.Preconditions;

import java.util.concurrent.Executor;

import android.os.Trace;

/**
 * Callers append under lock and return. At most one write task and one flush task at a time move
 * data to the connected sink on the executor.
 */
public final class AsyncSink implements Sink
{
    public final Object lock = new Object();
    public final okio.Buffer buffer = new okio.Buffer();
    public Sink sinkBuffer;
    public Socket socket;
    public boolean writing = false;
    public boolean flushing = false;
    public boolean closed = false;
    public boolean socketClosed;
    public final Executor executor;
    public final TransportExceptionHandler transport;
    public final int maxBufferSize;
    public int bytesSent;
    public int pendingBytes;

    /**
     * Creates a sink that closes its socket once more than 10000 counted frames are queued.
     *
     * @param executor executor to execute the asynchronous writes
     * @param transport the transport told when closing the socket fails
     */
    public AsyncSink(Executor executor, TransportExceptionHandler transport)
    {
        Preconditions.checkNotNull(executor, "executor");
        this.executor = executor;
        this.transport = transport;
        this.maxBufferSize = 10000;
    }

    @Override
    public void write(final okio.Buffer source, final long byteCount) {
        try {
            Preconditions.checkNotNull(source, "source");

            // After close(), writes throw IOException, rethrown unchecked.
            if (closed) {
                throw new IOException("closed");
            }

            Trace.beginSection("AsyncSink.write");

            try {
                SinkWriteTask task = null;
                boolean wasStalled = false;
                synchronized (lock) {
                    buffer.write(source, byteCount);

                    // Move the pending count into the queued count; past the limit the socket gets closed.
                    int toBeSent = bytesSent += pendingBytes;
                    pendingBytes = 0;
                    if (!socketClosed && toBeSent > maxBufferSize) {
                        this.socketClosed = true;
                        wasStalled = true;
                    } else if (!writing && !flushing && buffer.completeSegmentByteCount() > 0) {
                        // Start a write to the sink.
                        writing = true;
                        task = new SinkWriteTask(this, 0);
                    }
                }

                if (wasStalled) {
                    // The limit was exceeded. Close the socket.
                    try {
                        // The close happens outside the lock, so socket I/O never blocks other
                        // callers.
                        socket.close();
                    } catch (IOException e) {
                        transport.onException(e);
                    }
                } else if (task != null) {
                    executor.execute(task);
                }
            } catch (Throwable e) {
                try {
                    Trace.endSection();
                } catch (Throwable suppressed) {
                    e.addSuppressed(suppressed);
                }
                throw e;
            }
            Trace.endSection();
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void flush() {
        try {
            if (closed) {
                throw new IOException("closed");
            }

            Trace.beginSection("AsyncSink.flush");

            try {
                SinkWriteTask task = null;
                synchronized (lock) {
                    // Schedule a flush task to run unless one is already pending.
                    if (!flushing) {
                        flushing = true;
                        task = new SinkWriteTask(this, 1);
                    }
                }

                if (task != null) {
                    executor.execute(task);
                }
            } catch (Throwable e) {
                try {
                    Trace.endSection();
                } catch (Throwable suppressed) {
                    e.addSuppressed(suppressed);
                }
                throw e;
            }
            Trace.endSection();
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void close() {
        // Repeat calls return at once. This flag is set without holding lock.
        if (closed) {
            return;
        }
        // Scheduling the close of the sink.
        closed = true;
        executor.execute(this::closeSink);
    }

    /**
     * This must run before the first task runs, since tasks write to sinkBuffer. A second call
     * fails the check.
     */
    public void becomeConnected(Sink sink, Socket socket) {
        Preconditions.checkState(this.sinkBuffer == null, "AsyncSink's becomeConnected should only be called once.");
        this.sinkBuffer = sink;
        this.socket = socket;
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }

    /**
     * Runs on the executor after close(): writes out what is still buffered, then closes the sink
     * and the socket. Each failure goes to the transport, and the later steps still run.
     */
    private void closeSink() {
        try {
            if (sinkBuffer != null && buffer.size() > 0) {
                sinkBuffer.write(buffer, buffer.size());
            }
        } catch (IOException e) {
            transport.onException(e);
        }
        buffer.clear();
        try {
            if (sinkBuffer != null) {
                sinkBuffer.close();
            }
        } catch (IOException e) {
            transport.onException(e);
        }
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            transport.onException(e);
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
