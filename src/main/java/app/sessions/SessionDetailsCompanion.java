package app.sessions;

/**
 * The companion object of SessionDetails (SessionDetails.defaults), kept as the compiled Kotlin
 * class had it; the app reaches nothing through it.
 */
public final class SessionDetailsCompanion {
}
