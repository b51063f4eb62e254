package app.parking.offstreet

public suspend fun unregisterTagSuspend(
    fragment: BrireZaFragment,
    tagNumber: String
): Any? {
    // The API result is passed back unchanged.
    return fragment.userAuthParkingApi.optOutTag(tagNumber)
}
