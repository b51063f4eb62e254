package app.ui.tags

/**
 * States of adding an EasyTrip tag that JoinOffStreetGroup posts on TravelViewModel's
 * navigationEvents, besides the success and API-error events of ui.tags.
 */

/** The add-tag request is running. */
class TagLoading {
    override fun toString(): String = "TagLoading"
}

/** The tag is registered already (the backend answered 409). */
object TagConflict {
    override fun toString(): String = "TagConflict"
}

/** The backend refused the tag for another reason. */
object TagError {
    override fun toString(): String = "TagError"
}
