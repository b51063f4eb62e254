package app.ui.links

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/** Follows [directions] (NavController.navigate under the name the dispatcher uses for it). */
internal fun NavController.navigateTo(directions: NavDirections) {
    navigate(directions)
}
