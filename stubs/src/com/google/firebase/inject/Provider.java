// Stand-in for Firebase components: com.google.firebase.inject.Provider, a lazy handle on a component
// that a ComponentContainer hands out.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
