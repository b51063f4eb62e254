package app.parking2

/** The pitstop was started; the server has no message for the rider. */
object NoParkingMessage : AlertBase() {
    override fun toString(): String = "Success"
}

/** The pitstop request failed before the server answered; there is no message to show. */
object ParkingMessageUnavailable : AlertBase() {
    override fun toString(): String = "ApiError"
}

/** No pitstop request was made because one is already running. */
object ActiveStateCheckDone : AlertBase() {
    override fun toString(): String = "InProgress"
}

/** The pitstop use case under the name the pitstop and mobility screens hold it by. */
typealias ActiveStateCheckHolder = ParkingMessageLoader

/** The names the trip and pitstop screens check the two outcomes by. */
typealias ActiveStateCheckSuccess = NoParkingMessage

typealias InitiateSuccess = NoParkingMessage

typealias ActiveStateCheckNone = ParkingMessageUnavailable

typealias UnknownFailure = ParkingMessageUnavailable
