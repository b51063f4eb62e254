// Stand-in for Firebase components: com.google.firebase.components.ComponentContainer, what a
// component factory reads its dependencies from.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public interface ComponentContainer {
    <T> T get(Class<T> anInterface);

    <T> Provider<T> getProvider(Class<T> anInterface);

    /** The dependency bound under a qualifier annotation (for example the executors of each kind). */
    <T> T get(Qualified<T> qualified);

    /** Every dependency bound into the set of the qualified type; empty when none is. */
    <T> java.util.Set<T> setOf(Qualified<T> qualified);
}
