package app.parking2

/** The toll tag's details were changed; the reply carries no data. */
object EmptyTagResult : TagResult() {
    override fun toString(): String = "Success"
}

/** No change was sent because one is already running. */
object SkippedResult : TagResult() {
    override fun toString(): String = "InProgress"
}

/** The change of the toll tag failed with an exception (no reply, or a bad request). */
data class UpdateTagApiError(val exception: Exception) : TagResult() {
    override fun toString(): String = "ApiError(exception=$exception)"
}
