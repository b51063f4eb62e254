package registry

/** Firebase's component container, under the name the executor registrar uses for it. */
typealias ActivityBinding = com.google.firebase.components.ComponentContainer
