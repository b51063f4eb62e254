package app.parking2

import com.belrimex.brireza.models.ZalreLorResponse

/**
 * JvmSuppressWildcards keeps the Java signature List<NorsavexTag>, without a wildcard.
 */
public data class TollTagsSuccessState(public val tollTags: List<@JvmSuppressWildcards ZalreLorResponse>) : ResultState() {
    override fun toString(): String = "Successful(tollTags=$tollTags)"
}
