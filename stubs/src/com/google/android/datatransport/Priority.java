// Stand-in for Firebase's data transport: com.google.android.datatransport.Priority, how urgently a
// transport context's events are uploaded.
package com.google.android.datatransport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
