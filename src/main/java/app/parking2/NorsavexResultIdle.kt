package app.parking2

/** No fetch of the toll tags was made because one is already running; nothing changes. */
object NorsavexResultIdle : ResultState() {
    override fun toString(): String = "Idle"
}
