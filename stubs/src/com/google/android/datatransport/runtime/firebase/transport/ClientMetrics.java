// Stand-in for Firebase's data transport: ...runtime.firebase.transport.ClientMetrics, the record of
// the transport's own metrics that it uploads. The stand-in transport keeps no event counts, so a
// record holds only its app namespace; toByteArray is its protobuf form (app_namespace is field 4).
package com.google.android.datatransport.runtime.firebase.transport;

import standin.proto.ProtoWriter;

public final class ClientMetrics {
    private final String appNamespace;

    public ClientMetrics(String appNamespace) {
        this.appNamespace = appNamespace;
    }

    public byte[] toByteArray() {
        return new ProtoWriter().string(4, appNamespace).toByteArray();
    }
}
