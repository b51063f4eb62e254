package app.plans

import app.parking.callbacks.Action2

/**
 * Clears the dismissed flag that an error result sets, so the next error shows its sheet again.
 */
object DismissSheetAction : Action2()
