package app.parking2

/** The EasyTrip tag order was placed; the reply carries no data. */
object RegisterTagOk : ApiResult3() {
    override fun toString(): String = "Success"
}

/** No order was placed because one is already running. */
object RegisterTagIdle : ApiResult3() {
    override fun toString(): String = "InProgress"
}

/** The tag-order params under the name the travel screen builds them by. */
typealias OrderTagParams = TagParams2

/** The tag-order error with the server's reply, under the name the travel screen checks for. */
typealias OrderTagFeatureError = FeatureErrorResult5
