package app.parking2

/** No fetch of the EasyTrip tags was made because one is already running. */
object TagsIdle : ViewBase() {
    override fun toString(): String = "Idle"
}
