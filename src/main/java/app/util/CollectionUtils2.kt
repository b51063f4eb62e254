package app.util

/** The collection helpers (util.CollectionUtils2), under the package some callers import them from. */
typealias CollectionUtils2 = util.CollectionUtils2
