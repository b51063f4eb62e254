// Stand-in for Firebase Performance Monitoring: com.google.firebase.perf.util.Timer, a point in time
// in microseconds (wall clock at the start, advanced by the monotonic clock).
package com.google.firebase.perf.util;

import android.os.SystemClock;
import java.util.concurrent.TimeUnit;

public class Timer {

    private final long wallClockMicros;
    private final long elapsedRealtimeMicros;

    public Timer() {
        this.wallClockMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        this.elapsedRealtimeMicros = TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos());
    }

    /** Wall-clock time of this point, in microseconds since the epoch. */
    public long getMicros() {
        return wallClockMicros;
    }

    /** Microseconds from this point to the end point. */
    public long getDurationMicros(Timer end) {
        return end.elapsedRealtimeMicros - elapsedRealtimeMicros;
    }
}
