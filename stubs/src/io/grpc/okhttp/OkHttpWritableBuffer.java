// Stand-in for gRPC's OkHttp transport (not served here): io.grpc.okhttp.OkHttpWritableBuffer, a
// write buffer of outgoing message bytes over an okio Buffer, limited to the capacity it is made with.
package io.grpc.okhttp;

import okio.Buffer;

public class OkHttpWritableBuffer {
    private final Buffer buffer;
    private final int capacity;

    public OkHttpWritableBuffer(Buffer buffer, int capacity) {
        this.buffer = buffer;
        this.capacity = capacity;
    }
}
