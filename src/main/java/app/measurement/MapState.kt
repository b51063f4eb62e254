package app.measurement

/** A stored consent answer. */
enum class MapState {
    UNINITIALIZED,
    POLICY,
    DENIED,
    GRANTED,
}
