// Stand-in for Firebase's data transport: com.google.android.datatransport.Transport, which hands
// events to the transport runtime for upload.
package com.google.android.datatransport;

public interface Transport<T> {
    void send(Event<T> event);
}
