package app.review

/**
 * The state of one in-app review request: [hasError] is set once the request failed
 * (UiCallback's last kind).
 */
class ReviewState {
    var hasError: Boolean = false
}
