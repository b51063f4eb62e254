// Stand-in for Firebase components: com.google.firebase.components.ComponentFactory, which builds one
// component from the container's dependencies.
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
