package app.parking2

// Skips the fetch while the owner is still busy
class  CheckOptInLambda(val owner: OspVehicleFetcher) {

    suspend operator fun invoke():ParamsBase {

        // When not busy, the result of owner.fetchOspVehicles() is returned unchanged.
        return if (owner.inProgress) {
            IdleResult
        } else {
            owner.fetchOspVehicles()
        }

    }
}
