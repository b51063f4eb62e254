/*
 * Deletes the tag through the fragment's userAuthParkingApi and returns the raw Retrofit response,
 * so callers must check isSuccessful; it must run inside a coroutine.
 */
package app.parking.offstreet

public suspend fun unregisterTagSuspend(
    fragment: BrireZaFragment,
    tagNumber: String
): retrofit2.Response<Unit> {
    return fragment.userAuthParkingApi.deleteEasyTripTag(tagNumber)
}
