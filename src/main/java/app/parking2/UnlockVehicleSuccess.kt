package app.parking2

/** The vehicle was unlocked and the trip has started; the reply is not read. */
object UnlockVehicleSuccess : CouponBase() {
    override fun toString(): String = "Success"
}

/** No unlock was asked for because one is already running. */
object UnlockVehicleInProgress : CouponBase() {
    override fun toString(): String = "InProgress"
}
