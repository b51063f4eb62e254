package app.io.source;

public final class SinkWriteTask extends s3.d_2 {
    public SinkWriteTask(AsyncSink asyncSink, int kind) {
        super(asyncSink, 2);
        this.kind = kind;
        this.asyncSink = asyncSink;

        Ga.b_2.b();
    }

    @Override
    public final void b() {
        // Kind 0 is a write, and every other kind is a flush.
        switch (kind) {
            case 0:
                // Moves the buffered bytes into the connected sink.
                Zb.i writeBuffer = new Zb.i();
                Ga.b_2.c();
                Ga.a_2 tracer;
                try {
                    tracer = Ga.b_2.a;
                    tracer.getClass();
                    int bytes;
                    // Clearing writing inside the lock lets the next D call schedule another write
                    // while this one is still delivering.
                    synchronized (asyncSink.lock) {
                        Zb.i data = asyncSink.buffer;
                        writeBuffer.D(data, data.q());
                        asyncSink.writing = false;
                        // This snapshot of bytesSent is the only amount subtracted later, so
                        // counts added by D during the write are kept.
                        bytes = asyncSink.bytesSent;
                    }

                    // This write runs outside the lock so D callers never wait on sink output. If
                    // it throws, bytesSent is not reduced.
                    asyncSink.sinkBuffer.D(writeBuffer, writeBuffer.Y);
                    synchronized (asyncSink.lock) {
                        asyncSink.bytesSent -= bytes;
                    }
                } catch (Throwable e) {
                    // A failure here is attached as suppressed, so the original exception still
                    // propagates.
                    try {
                        Ga.b_2.a.getClass();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                    throw e;
                }
                tracer.getClass();
                return;
            default:
                // Moves the buffered bytes into the connected sink and flushes it.
                Zb.i flushBuffer = new Zb.i();

                Ga.b_2.c();
                try {
                    tracer = Ga.b_2.a;
                    tracer.getClass();
                    synchronized (asyncSink.lock) {
                        Zb.i buffer = asyncSink.buffer;
                        flushBuffer.D(buffer, buffer.Y);
                        // It is cleared before the write, so a flush() arriving meanwhile
                        // schedules a new task instead of being lost.
                        asyncSink.flushing = false;
                    }

                    asyncSink.sinkBuffer.D(flushBuffer, flushBuffer.Y);
                    asyncSink.sinkBuffer.flush();
                } catch (Throwable e) {
                    try {
                        Ga.b_2.a.getClass();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                    throw e;
                }
                tracer.getClass();
                return;
        }
    }

    public final int kind;
    public final AsyncSink asyncSink;
}
