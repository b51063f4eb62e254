// Stand-in for Firebase Performance Monitoring: com.google.firebase.perf.v1.PerfMetric, the protobuf
// message of one metric that the SDK sends. The stand-in keeps only the name of a trace metric;
// toByteArray is its protobuf form (trace_metric is field 2, its name field 1).
package com.google.firebase.perf.v1;

import standin.proto.ProtoWriter;

public final class PerfMetric {
    private final String traceName;

    public PerfMetric(String traceName) {
        this.traceName = traceName;
    }

    public byte[] toByteArray() {
        ProtoWriter writer = new ProtoWriter();
        if (traceName != null) {
            writer.bytes(2, new ProtoWriter().string(1, traceName).toByteArray());
        }
        return writer.toByteArray();
    }
}
