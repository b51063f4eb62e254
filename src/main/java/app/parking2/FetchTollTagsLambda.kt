package app.parking2

public class FetchTollTagsLambda(private val useCase: FeatureNorsavexFetcher) {
    /**
     * Delegates directly; unlike UpdateTagLambda, overlapping calls are not skipped.
     */
    public suspend operator fun invoke(): TollTagsResult =
        useCase.fetchNorsavexFlag()
}
