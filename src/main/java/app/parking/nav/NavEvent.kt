package app.parking.nav

/**
 * Navigation asked of the home screens: DEFAULT opens accessible parking (the main shell's
 * disability parking button); REFRESH reloads the accessible parking pins once its map has moved.
 */
enum class NavEvent {
    DEFAULT,
    REFRESH
}
