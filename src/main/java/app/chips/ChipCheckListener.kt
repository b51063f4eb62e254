package app.chips

/**
 * One object held with a kind. AppComponent builds kind 5 around the BrireZaDb provider, which
 * ParkingWorkerFactory reads back as [first] to give FetchMapLayerWorker its database; the chip
 * group's check listener holds its selection manager in the same field.
 */
class ChipCheckListener(@JvmField val first: Any, @JvmField val kind: Int) {

    /** The chip group's selection manager that CheckedChangeHandler updates before the chip's own listener. */
    val selectionManager: Any
        get() = first
}
