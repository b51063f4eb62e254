package app.parking2

public class UpdateTagLambda(private val useCase: UpdateTagUseCase) {
    public suspend operator fun invoke(): TagResult {
        // While an update is in flight, returns SkippedResult instead of a second request.
        if (useCase.isRunning) {
            return SkippedResult
        }

        return useCase.updateTag()
    }
}
