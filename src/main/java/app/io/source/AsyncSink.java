package app.io.source;

import Zb.G_2;
import Zb.K_2;

import java.io.IOException;
import java.net.Socket;

import app.vehicle.sync.G3_2;

import va.D1_2;

import app.io.source.m_2;

/**
 * Callers append under lock and return. At most one write task and one flush task at a time move
 * data to the connected sink on the executor.
 */
public final class AsyncSink implements G_2
{
    public final Object lock = new Object();
    public final Zb.i buffer = new Zb.i();
    public Zb.c_2 sinkBuffer;
    public Socket socket;
    public boolean writing = false;
    public boolean flushing = false;
    public boolean closed = false;
    public boolean socketClosed;
    public final D1_2 executor;
    public final m_2 transport;
    public final int maxBufferSize;
    public int bytesSent;
    public int pendingBytes;

    /**
     * Creates a sink that closes its socket once more than 10000 counted frames are queued.
     *
     * @param executor executor to execute the asynchronous writes
     * @param transport the transport told when closing the socket fails
     */
    public AsyncSink(D1_2 executor, m_2 transport)
    {
        G3_2.h(executor, "executor");
        this.executor = executor;
        this.transport = transport;
        this.maxBufferSize = 10000;
    }

    @Override
    public void D(final Zb.i source, final long byteCount) {
        try {
            G3_2.h(source, "source");

            // After close(), writes throw IOException, rethrown unchecked.
            if (closed) {
                throw new IOException("closed");
            }

            Ga.b_2.c();

            try {
                SinkWriteTask task = null;
                boolean wasStalled = false;
                synchronized (lock) {
                    buffer.D(source, byteCount);

                    // Move the pending count into the queued count; past the limit the socket gets closed.
                    int toBeSent = bytesSent += pendingBytes;
                    pendingBytes = 0;
                    if (!socketClosed && toBeSent > maxBufferSize) {
                        this.socketClosed = true;
                        wasStalled = true;
                    } else if (!writing && !flushing && buffer.q() > 0) {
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
                        transport.n(e);
                    }
                } else if (task != null) {
                    executor.execute(task);
                }
            } catch (Throwable e) {
                try {
                    Ga.b_2.a.getClass();
                } catch (Throwable suppressed) {
                    e.addSuppressed(suppressed);
                }
                throw e;
            }
            Ga.b_2.a.getClass();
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

            Ga.b_2.c();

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
                    Ga.b_2.a.getClass();
                } catch (Throwable suppressed) {
                    e.addSuppressed(suppressed);
                }
                throw e;
            }
            Ga.b_2.a.getClass();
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
        executor.execute(new o2.c_2(this, 15));
    }

    /**
     * This must run before the first task runs, since tasks write to sinkBuffer. A second call
     * fails the check.
     */
    public void becomeConnected(Zb.c_2 sink, Socket socket) {
        G3_2.k("AsyncSink's becomeConnected should only be called once.", this.sinkBuffer == null);
        this.sinkBuffer = sink;
        this.socket = socket;
    }

    @Override
    public K_2 g() {
        return K_2.d;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
