package app.parking2

/**
 * JvmSuppressWildcards keeps the Java signature List<NorsavexTag>, without a wildcard.
 */
public data class TollTagsSuccessState(public val tollTags: List<@JvmSuppressWildcards NorsavexTag>) : ResultState() {
    override fun toString(): String = "Successful(tollTags=$tollTags)"
}
