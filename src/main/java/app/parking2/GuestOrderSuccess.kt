package app.parking2

/** The trip was resumed; the reply carries no data. */
object GuestOrderSuccess : MenuBase() {
    override fun toString(): String = "Success"
}

/** The call failed with an exception; there is no server message to show. */
object BundleSource : MenuBase() {
    override fun toString(): String = "ApiError"
}

/** No call was made because one is already running. */
object GuestOrderTagInProgress : MenuBase() {
    override fun toString(): String = "InProgress"
}
