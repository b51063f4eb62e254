package app.parking2

/**
 * The three refusals of an account deletion, each a distinct instance of SortOrder: refused
 * (a 400 reply or any other error), not allowed (service code 160019, an expired card) and
 * blocked (service code 160020, fees still owed).
 */
object DeleteAccountError {
    @JvmField
    val Refused: SortOrder = SortOrder.ascendingInstance

    @JvmField
    val NotAllowed: SortOrder = SortOrder.descendingInstance

    @JvmField
    val Blocked: SortOrder = SortOrder.noneInstance
}
