// Stand-in for Firebase's data transport runtime: com.google.android.datatransport.runtime.time.Clock,
// the source of the current time that the transport stamps its events with.
package com.google.android.datatransport.runtime.time;

public interface Clock {
    /** The current time in milliseconds. */
    long getTime();
}
