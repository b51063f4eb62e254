package app.parking2

public class ParkingSessionLambda(private val useCase: SessionTokenCreator) {
    /**
     * No running check here; every invocation calls createSessionToken.
     */
    public suspend operator fun invoke(): SessionResult =
        useCase.createSessionToken()
}
