// Stand-in for Firebase Performance Monitoring:
// com.google.firebase.perf.network.FirebasePerfUrlConnection. It notes the connection's URL with
// FirebasePerformance and hands the connection back unchanged.
package com.google.firebase.perf.network;

import com.google.firebase.perf.FirebasePerformance;
import java.net.URLConnection;

public class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        if (connection instanceof URLConnection) {
            FirebasePerformance.getInstance().recordRequest(((URLConnection) connection).getURL().toString());
        }
        return connection;
    }
}
