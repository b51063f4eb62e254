package app.parking2

/** What FeatureNorsavexFetcher reports: whether the Norsavex feature flag was fetched and stored. */
abstract class FeatureNorsavexResult

/** The feature list came back and the Norsavex flag is stored. */
object NorsavexFetchSucceeded : FeatureNorsavexResult() {
    override fun toString(): String = "Success"
}

/** The fetch failed; the stored flag is unchanged. */
object NorsavexFetchFailed : FeatureNorsavexResult() {
    override fun toString(): String = "Failure"
}
