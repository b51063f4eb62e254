package app.plans

import app.parking.callbacks.Action2

/**
 * Re-reads whether the user is registered and publishes it to the view model's ptToggle.
 */
object TogglePtAction : Action2()
