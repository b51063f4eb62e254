package app.parking.nav

/** A screen element that handles a tap itself; ClickHandler kind 0 hands the click to it. */
interface ClickCallback {
    fun onClick()
}
