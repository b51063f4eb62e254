package app.parking2

/** No lock was asked for because one is already running; the caller posts nothing for it. */
object LockVehicleEmpty : FormBase() {
    override fun toString(): String = "InProgress"
}
