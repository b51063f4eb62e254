package app.parking2

class DeviceStatusLambda(private val owner: FetchPassesAction) {
    suspend operator fun invoke(): Any {
        // Passes the owner's includePending flag to fetchPasses and catches nothing.
        return owner.fetchPasses(owner.params.includePending)
    }
}
