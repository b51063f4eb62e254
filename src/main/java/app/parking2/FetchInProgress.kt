package app.parking2

/** No fetch of the Norsavex plans was made because one is already running. */
object FetchInProgress : ApiResultBase2() {
    override fun toString(): String = "InProgress"
}

/** The name the plans screen checks the same outcome by. */
typealias NoNorsavexData = FetchInProgress
