// Stand-in for Firebase's data transport: com.google.android.datatransport.Event, one payload to send
// with its priority.
package com.google.android.datatransport;

public final class Event<T> {

    private final T payload;
    private final Priority priority;

    private Event(T payload, Priority priority) {
        this.payload = payload;
        this.priority = priority;
    }

    public static <T> Event<T> ofData(T payload) {
        return new Event<>(payload, Priority.DEFAULT);
    }

    public T getPayload() {
        return payload;
    }

    public Priority getPriority() {
        return priority;
    }
}
