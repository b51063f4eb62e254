package app.io.source;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Writer;
import okhttp3.internal.http2.Settings;

import java.io.Closeable;
import java.io.IOException;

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
        frameWriter.ping(isAck, payload1, payload2);
    }

    public final void rstStream(final int streamId, final ErrorCode code) throws IOException {
        sink.pendingBytes += 1;
        // A code whose value is -1 cannot be sent. The frame carries only the 4-byte code.
        frameWriter.rstStream(streamId, code);
    }

    public final void goAway(final ErrorCode code, final byte[] data) throws IOException {
        // The length is 8 for the last stream id, written as 0, and the error code, plus the
        // debug data. Empty data sends only those 8 bytes.
        frameWriter.goAway(0, code, data);
    }

    /**
     * A closed writer's IOException escapes unchecked, since this method declares none.
     */
    public final void applyAndAckSettings(final Settings settings) {
        try {
            sink.pendingBytes += 1;
            // Setting 5 replaces the writer's maximum frame size when the peer sent it; an empty
            // SETTINGS frame with the ack flag 1 answers.
            frameWriter.applyAndAckSettings(settings);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public final void windowUpdate(final int streamId, final long increment) throws IOException {
        // Accepted values run from 1 to 0x7fffffff.
        frameWriter.windowUpdate(streamId, increment);
    }

    public final void settings(final Settings settings) throws IOException {
        // Each entry takes six bytes; ids 4 and 7 are written as 3 and 4.
        frameWriter.settings(settings);
    }

    public FrameSender(AsyncSink asyncSink, Http2Writer frameWriter) {
        this.sink = asyncSink;
        this.frameWriter = frameWriter;
    }

    /**
     * The writer closes under its own lock, like every frame it writes.
     */
    @Override
    public final void close() throws IOException {
        frameWriter.close();
    }

    public final void sendConnectionPreface() throws IOException {
        // The writer logs ">> CONNECTION" with the preface at FINE level before sending it.
        frameWriter.connectionPreface();
    }

    public final void flush() throws IOException {
        frameWriter.flush();
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final AsyncSink sink;
    public final Http2Writer frameWriter;
}
