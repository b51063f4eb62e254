package app.parking2

/** The EasyTrip tag was added to the account; the reply carries no data. */
object AddTagSuccess : AddTagResult() {
    override fun toString(): String = "Success"
}

/** No add was made because one is already running. */
object AddTagInProgress : AddTagResult() {
    override fun toString(): String = "InProgress"
}

/** The add-tag error with the server's reply, under the name the travel screen checks for. */
internal typealias AddTagFeatureError = FeatureError8
