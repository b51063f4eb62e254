package app.pitstop

/**
 * The pitstop request of the lock-bike dialog is running ([isLoading]) or has finished
 * (PitstopLockBikeClickListener posts it around the use case; app.ui.links.UiEventHandler 4 shows it).
 */
data class PitstopLoading(val isLoading: Boolean) : PitstopEvent()
