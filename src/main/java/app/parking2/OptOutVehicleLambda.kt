package app.parking2

// Skips the fetch while the owner is still loading
class OptOutVehicleLambda(val owner: SystemDataLoader) {
    suspend operator fun invoke():ParkingFetchOutcome {
        return if (owner.loading) {
           // No fetch is attempted; RetryResult goes back to the caller.
           RetryResult
        } else {
            owner.fetchSystemData()
        }
    }

}
