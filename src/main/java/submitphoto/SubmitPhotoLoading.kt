package submitphoto

/**
 * The end-of-trip photo upload started ([isLoading] true) or has an outcome (false); the submit
 * photo screen shows its loading layer meanwhile.
 */
data class SubmitPhotoLoading(val isLoading: Boolean) : SubmitPhotoResult()

/** The end-of-trip photo was uploaded: the screen goes on to the trip summary. */
object SubmitPhotoSuccess : SubmitPhotoResult() {
    override fun toString(): String = "SubmitPhotoSuccess"
}
