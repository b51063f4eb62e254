package navigation

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * Back on a screen of the parking flow goes up one destination in the fragment's navigation
 * graph. kind is the code the screen registers it with.
 */
class BackNavigationCallback(
    private val fragment: Fragment,
    private val kind: Int
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
