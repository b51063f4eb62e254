// Stand-in for Firebase's data transport: com.google.android.datatransport.Transformer, which turns
// an event into the bytes that a transport sends.
package com.google.android.datatransport;

public interface Transformer<T, U> {
    U apply(T input);
}
