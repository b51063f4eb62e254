// Stand-in for okhttp's HTTP/1 exchange codec (okhttp3.internal.http1.Http1ExchangeCodec), whose
// source, sink and state are private in okhttp 4, so that the app's copies of its body streams
// (net/fendabex) can run against it. Only the members those streams use: the socket's buffered
// source and sink, the codec state they move on (3: request body written, 5: reading the response
// body, 6: response body done), and stopping the connection from taking new exchanges.
package standin.okhttp;

import okhttp3.internal.connection.RealConnection;
import okio.BufferedSink;
import okio.BufferedSource;

public final class Http1Codec {

    public final RealConnection connection;
    public final BufferedSource source;
    public final BufferedSink sink;
    public int state;

    public Http1Codec(RealConnection connection, BufferedSource source, BufferedSink sink, int state) {
        this.connection = connection;
        this.source = source;
        this.sink = sink;
        this.state = state;
    }

    /** After a failed or abandoned exchange the connection is not reused. */
    public void noNewExchanges() {
        connection.noNewExchanges$okhttp();
    }
}
