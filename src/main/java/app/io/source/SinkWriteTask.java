package app.io.source;

import android.os.Trace;

import java.io.IOException;

public final class SinkWriteTask extends WriteRunnable {
    public SinkWriteTask(AsyncSink asyncSink, int kind) {
        super(asyncSink);
        this.kind = kind;
        this.asyncSink = asyncSink;

    }

    @Override
    public final void doRun() throws IOException {
        // Kind 0 is a write, and every other kind is a flush.
        switch (kind) {
            case 0:
                // Moves the buffered bytes into the connected sink.
                okio.Buffer writeBuffer = new okio.Buffer();
                Trace.beginSection("WriteRunnable.runWrite");
                try {
                    int bytes;
                    // Clearing writing inside the lock lets the next write call schedule another write
                    // while this one is still delivering.
                    synchronized (asyncSink.lock) {
                        okio.Buffer data = asyncSink.buffer;
                        writeBuffer.write(data, data.completeSegmentByteCount());
                        asyncSink.writing = false;
                        // This snapshot of bytesSent is the only amount subtracted later, so
                        // counts added by write during the write are kept.
                        bytes = asyncSink.bytesSent;
                    }

                    // This write runs outside the lock so write callers never wait on sink output. If
                    // it throws, bytesSent is not reduced.
                    asyncSink.sinkBuffer.write(writeBuffer, writeBuffer.size());
                    synchronized (asyncSink.lock) {
                        asyncSink.bytesSent -= bytes;
                    }
                } catch (Throwable e) {
                    // A failure here is attached as suppressed, so the original exception still
                    // propagates.
                    try {
                        Trace.endSection();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                    throw e;
                }
                Trace.endSection();
                return;
            default:
                // Moves the buffered bytes into the connected sink and flushes it.
                okio.Buffer flushBuffer = new okio.Buffer();

                Trace.beginSection("WriteRunnable.runFlush");
                try {
                    synchronized (asyncSink.lock) {
                        okio.Buffer buffer = asyncSink.buffer;
                        flushBuffer.write(buffer, buffer.size());
                        // It is cleared before the write, so a flush() arriving meanwhile
                        // schedules a new task instead of being lost.
                        asyncSink.flushing = false;
                    }

                    asyncSink.sinkBuffer.write(flushBuffer, flushBuffer.size());
                    asyncSink.sinkBuffer.flush();
                } catch (Throwable e) {
                    try {
                        Trace.endSection();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                    throw e;
                }
                Trace.endSection();
                return;
        }
    }

    public final int kind;
    public final AsyncSink asyncSink;
}
