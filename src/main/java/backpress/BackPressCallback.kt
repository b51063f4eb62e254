package backpress

import androidx.activity.OnBackPressedCallback

/**
 * Keeps back on the current screen: the parking tab sends a user who has not signed up to the
 * get-started screen, so going back would only lead there again. kind is the code the screen
 * registers it with.
 */
class BackPressCallback(
    private val kind: Int,
    enabled: Boolean
) : OnBackPressedCallback(enabled) {

    override fun handleOnBackPressed() {
        // Consumed: the get-started screen stays until the user picks an option on it.
    }
}
