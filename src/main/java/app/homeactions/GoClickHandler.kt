/*
 * Dispatches clicks on the map screen's controls by kind, mostly by sending a view model event or
 * calling a fragment method. Kind 2 toggles the tariffs text, kind 3 opens the search graph, and
 * kind 7 fetches the last location for GoResultHandler kind 1 to zoom to. Kind 0 and any unlisted
 * kind both run the main action.
 */
package app.homeactions

import android.transition.TransitionManager
import android.view.View
import app.camera.internal.MultiTaskHandler
import app.map.events.SaveTripDuration as SecondaryActionClicked
import app.map.events.ClearSelectedOperators as SelectAllProviders
import app.map.events.ShowBleeperBikeInfo as ShowBikeInfo
import androidx.navigation.ActionOnlyNavDirections
import app.zalrelor.ui2.BundleSource
import androidx.navigation.fragment.NavHostFragment
import com.belrimex.brireza.R
import com.belrimex.brireza.ui.home.mobility.GoFragment
import com.belrimex.brireza.ui.home.mobility.end_trip.EndTripDialog

class GoClickHandler(
    val fragment: GoFragment,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> fragment.handleMainAction()
            1 -> fragment.goViewModel.onEvent(ShowBikeInfo(null))
            2 -> {
            val binding = fragment.binding
            binding!!
            // The transition starts before the visibility change, so the layout animates the text
            // appearing or disappearing. Binding must be non-null or the line above throws.
            TransitionManager.beginDelayedTransition(binding.infoLayout)
            val tariffsText = binding.zipText
            tariffsText.visibility = if (tariffsText.visibility != View.VISIBLE) View.VISIBLE else View.GONE

            val tariffsVisible = tariffsText.visibility == View.VISIBLE
            // The logo image is picked from the new visibility, so the two always stay in step.
            binding.logoImage.setImageResource(
                if (tariffsVisible) 2131165742 else 2131165737,
            )
        }
            3 -> NavHostFragment.findNavController(fragment).navigate(ActionOnlyNavDirections(R.id.search_nav_graph))
            4 -> fragment.goViewModel.onEvent(SelectAllProviders)
            5 -> {
                fragment.goViewModel.onEvent(SecondaryActionClicked)
                // The trip panel's end button: the end-trip dialog over the map, which reports to
                // it under "endTripKey".
                EndTripDialog().show(fragment.parentFragmentManager, "endTrip")
            }
            6 -> BundleSource.openHelp(fragment.requireActivity())
            // The trip panel's pitstop button: the trip pauses (the pitstop info, then the lock-bike steps).
            9 -> fragment.goViewModel.onEvent(app.map.events.StartPitstop)
            // The cast requires a FusedLocationProviderClient. The last-location result is routed
            // through MultiTaskHandler to GoResultHandler kind 1.
            7 -> (fragment.locationProvider as com.google.android.gms.location.FusedLocationProviderClient).lastLocation.addOnSuccessListener(
                MultiTaskHandler(
                    GoResultHandler(fragment, kind = 1),
                    11,
                ),
            )
            else -> fragment.handleMainAction()
        }
     }
    }
