package app.io.source;

import app.lambda.x_2;

import java.io.Closeable;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class FrameSender implements Closeable {
    /**
     * Writes a PING frame on stream 0 with an 8-byte payload from payload1 and payload2. isAck
     * sets flag 1, and only acks count toward the sink's frame limit.
     */
    public final void ping(final int payload1, final int payload2, boolean isAck) throws IOException {
        if (isAck) {
            // The ack is counted before the closed check, so it is counted even when the writer is
            // closed.
            sink.pendingBytes += 1;
        }
        synchronized (frameWriter) {
            if (frameWriter.g0) {
                throw new IOException("closed");
            }
            frameWriter.d(0, 8, (byte) 6, isAck ? (byte) 1 : (byte) 0);
            frameWriter.X.h(payload1);
            frameWriter.X.h(payload2);
            frameWriter.X.flush();
        }
    }

    public final void rstStream(final int streamId, final ya.a_2 code) throws IOException {
        sink.pendingBytes += 1;
        synchronized (frameWriter) {
            if (frameWriter.g0) {
                throw new IOException("closed");
            }
            // A code whose value is -1 cannot be sent. The frame carries only the 4-byte code.
            if (code.X == -1) {
                throw new IllegalArgumentException();
            }
            frameWriter.d(streamId, 4, (byte) 3, (byte) 0);
            frameWriter.X.h(code.X);
            frameWriter.X.flush();
        }
    }

    public final void goAway(final ya.a_2 code, final byte[] data) throws IOException {
        synchronized (frameWriter) {
            if (frameWriter.g0) {
                throw new IOException("closed");
            }
            if (code.X == -1) {
                throw new IllegalArgumentException("errorCode.httpCode == -1");
            }
            // The length is 8 for the last stream id, written as 0, and the error code, plus the
            // debug data. Empty data sends only those 8 bytes, and null data throws before
            // anything is written.
            frameWriter.d(0, data.length + 8, (byte) 7, (byte) 0);
            frameWriter.X.h(0);
            frameWriter.X.h(code.X);
            if (data.length > 0) {
                frameWriter.X.F(data);
            }
            frameWriter.X.flush();
        }
    }

    /**
     * A closed writer's IOException escapes unchecked, since this method declares none.
     */
    public final void applyAndAckSettings(final x_2 settings) {
        try {
            sink.pendingBytes += 1;
            synchronized (frameWriter) {
                if (frameWriter.g0) {
                    throw new IOException("closed");
                }
                int current = frameWriter.f0;
                // Setting 5 replaces the writer's value when the peer sent it.
                frameWriter.f0 = (settings.b & 0x20) != 0 ? settings.a[5] : current;
                // An empty SETTINGS frame carries the ack flag 1.
                frameWriter.d(0, 0, (byte) 4, (byte) 1);
                frameWriter.X.flush();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public final void windowUpdate(final int streamId, final long increment) throws IOException {
        synchronized (frameWriter) {
            if (frameWriter.g0) {
                throw new IOException("closed");
            }
            // For accepted values from 1 to 0x7fffffff, the int cast below keeps the number
            // unchanged.
            if (increment == 0L || increment > 2147483647L) {
                String message = "windowSizeIncrement == 0 || windowSizeIncrement > 0x7fffffffL: " + increment;
                throw new IllegalArgumentException(message);
            }
            frameWriter.d(streamId, 4, (byte) 8, (byte) 0);
            frameWriter.X.h((int) increment);
            frameWriter.X.flush();
        }
    }

    public final void settings(final x_2 settings) throws IOException {
        synchronized (frameWriter) {
            if (frameWriter.g0) {
                throw new IOException("closed");
            }
            // Each entry takes six bytes, so three bits set in b give 18.
            int length = Integer.bitCount(settings.b) * 6;
            int id = 0;
            frameWriter.d(0, length, (byte) 4, (byte) 0);
            for (; id < 10; id++) {
                if (settings.a(id)) {
                    // Ids 4 and 7 are written as 3 and 4.
                    int wireId = id == 4 ? 3 : id == 7 ? 4 : id;
                    frameWriter.X.l(wireId);
                    frameWriter.X.h(settings.a[id]);
                }
            }
            frameWriter.X.flush();
        }
    }

    public FrameSender(AsyncSink asyncSink, ya.i frameWriter) {
        this.sink = asyncSink;
        this.frameWriter = frameWriter;
    }

    /**
     * This closes without taking the writer lock.
     */
    @Override
    public final void close() {
        frameWriter.close();
    }

    public final void sendConnectionPreface() throws IOException {
        synchronized (frameWriter) {
            if (frameWriter.g0) {
                throw new IOException("closed");
            }
            Logger logger = ya.j_2.a;
            if (logger.isLoggable(Level.FINE)) {
                logger.fine(">> CONNECTION " + ya.j_2.b.e());
            }
            frameWriter.X.F(ya.j_2.b.s());
            frameWriter.X.flush();
        }
    }

    public final void flush() throws IOException {
        synchronized (frameWriter) {
            if (frameWriter.g0) {
                throw new IOException("closed");
            }
            frameWriter.X.flush();
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final AsyncSink sink;
    public final ya.i frameWriter;
}
