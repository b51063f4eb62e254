package app.datetime.picker

/**
 * Told by BrireZaStayAdjuster when the chosen stay is clamped or settles: the listener checks the
 * minutes against the zone's minimum and maximum stay.
 */
interface DurationChangeListener {
    fun validateStayMinutes(minutes: Int)
}
