package app.parking.offstreet

/**
 * Which way the user adds an off-street parking tag: registering a tag they already hold, ordering
 * a new one, or adding one more tag to an account that has tags. Held in the add-tag view model's
 * pendingTagOrder between the choice screen and the tag form.
 */
enum class PendingTag {
    ExistingTag,
    NewTag,
    AnotherTag
}

/** The off-street screens name the same choice TagMode. */
typealias TagMode = PendingTag
