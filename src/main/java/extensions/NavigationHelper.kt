package extensions

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

/** Navigation from a screen of the parking and zone-search flows. */
object NavigationHelper {

    /** The NavController of the NavHostFragment that holds [fragment]. */
    fun navControllerOf(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}

/** Goes to the destination or action [id] with [args]. */
fun NavController.navigateTo(id: Int, args: Bundle?, options: NavOptions?) = navigate(id, args, options)
