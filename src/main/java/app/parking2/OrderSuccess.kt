package app.parking2

/** The toll tag order was placed; the reply carries no data. */
object OrderSuccess : BannerBase() {
    override fun toString(): String = "Success"
}

/** The toll-order error with the server's reply, under the name the order screen checks for. */
internal typealias TagOrderFeatureFailure = FeatureFailure4
