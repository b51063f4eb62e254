package components

/** Firebase's component factory, under the name the executor registrar uses for it. */
typealias ComponentFactory = com.google.firebase.components.ComponentFactory<Any>
