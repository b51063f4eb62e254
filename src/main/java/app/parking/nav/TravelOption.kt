package app.parking.nav

/**
 * The products a register prompt of the travel screens can be for: the tag products (parking tag,
 * toll tag, EasyTrip) need a signed-in device, off-street parking (car parks) a registered user.
 */
enum class TravelOption {
    PARKING_TAG,
    TOLL_TAG,
    EASY_TRIP,
    OFF_STREET_PARKING
}
