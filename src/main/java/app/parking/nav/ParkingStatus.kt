package app.parking.nav

/**
 * What the parking map offers the user, by sign-in and off-street parking (OSP) plan
 * (MapLayerViewModel.updateStatus): DEFAULT until it is first worked out.
 */
enum class ParkingStatus {
    DEFAULT,
    LOGGED_OUT,
    LOGGED_OUT_AND_ACTIVE_OSP,
    LOGGED_OUT_AND_INACTIVE_OSP,
    ACTIVE_OSP,
    INACTIVE_OSP
}
