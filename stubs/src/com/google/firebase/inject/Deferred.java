// Stand-in for Firebase components: com.google.firebase.inject.Deferred, a component that may arrive
// later; each DeferredHandler is handed its Provider once the component is there.
package com.google.firebase.inject;

public interface Deferred<T> {

    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }

    void whenAvailable(DeferredHandler<T> handler);
}
