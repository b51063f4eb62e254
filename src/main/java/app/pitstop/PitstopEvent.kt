package app.pitstop

/** What PitstopViewModel reports to the pitstop dialogs: the pitstop started, or it failed. */
abstract class PitstopEvent
