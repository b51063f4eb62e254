// Stand-in for Firebase Performance Monitoring: com.google.firebase.perf.metrics.AppStartTrace, the
// app-start trace; only its count of draw passes, which app.perf.AppStartDrawListener raises.
package com.google.firebase.perf.metrics;

public class AppStartTrace {

    /** Draw passes seen since the trace started. */
    public int onDrawCount;
}
