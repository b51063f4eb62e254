package util

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** Finds the navigation controller that a fragment navigates with. */
object NavLookup {

    fun find(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
