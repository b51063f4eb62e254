package app.parking2

/** No fetch of the vehicles was made because one is already running. */
object IdleResult : ParamsBase() {
    override fun toString(): String = "Idle"
}
