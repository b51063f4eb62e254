package app.measurement

/** A part of the measurement service that must be initialized before it is used (MapSession.checkInitialized). */
abstract class MeasurementComponent {

    @Volatile
    var initialized = false
        private set

    /** Marks the component ready; a second call is a mistake of the caller. */
    fun initialize() {
        check(!initialized) { "Can't initialize twice" }
        initialized = true
    }
}
