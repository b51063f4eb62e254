package components

/** Firebase's qualified component type, under the name the executor registrar uses for it. */
typealias Qualifier<T> = com.google.firebase.components.Qualified<T>
