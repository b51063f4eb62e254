package app.datetime.picker

/**
 * Set on a BrireZaTimeAdjuster as its onChangeListener: the stay adjuster that holds it. A settled
 * value reaches it through ValueChangeTask, which asks it to check the whole stay again.
 */
interface TimeChangeListener
