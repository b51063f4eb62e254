/*
 * Shows the finished trip's summary: date, duration, bike and reservation identifiers and the
 * fare. After checking that every required view exists and building the binding, it fills the text
 * from the fragment-scoped view model and the stored trip duration. It then switches between a
 * fare layout and a zero-fare layout based on the total. Back presses go to a handler registered
 * at attach time, and the binding is cleared along with the view.
 */
package com.belrimex.brireza.ui.home.mobility.trip_summary

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import backpress.BackPressHandler
import app.network.BaseFragment
import app.carpark.ClickRouter
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.belrimex.brireza.R
import app.parking.UserPrefs
import com.belrimex.brireza.databinding.FragmentTripSummaryBinding as AccessibleParkingBinding
import androidx.fragment.app.viewModels
import tripsummary.TripSummaryViewModel
import app.zalrelor.ui2.PermissionUtils
import androidx.viewbinding.ViewBindings as ViewLookup

class TripSummaryFragment : BaseFragment(R.layout.fragment_trip_summary) {

    /**
     * Scoped to this fragment, so each fragment instance gets its own model, which is kept across
     * configuration changes.
     */
    private val viewModel: TripSummaryViewModel by viewModels()
    private var binding: AccessibleParkingBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 1))
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds the layout views; a missing view fails with its resource name.
        var missingId = 2131296421
        // Same pattern as elsewhere: missingId is set before each lookup so the throw below names
        // the first absent view; lookups whose result is not assigned only check existence.
        run lookup@{
            val continueButton = ViewLookup.findChildViewById<MaterialButton>(view, 2131296421) ?: return@lookup
            missingId = 2131296598
            ViewLookup.findChildViewById<MaterialCardView>(view, 2131296598) ?: return@lookup
            missingId = 2131297372
            val bikeIdText = ViewLookup.findChildViewById<TextView>(view, 2131297372) ?: return@lookup
            missingId = 2131297373
            ViewLookup.findChildViewById<TextView>(view, 2131297373) ?: return@lookup
            missingId = 2131297398
            val dateText = ViewLookup.findChildViewById<TextView>(view, 2131297398) ?: return@lookup
            missingId = 2131297399
            ViewLookup.findChildViewById<TextView>(view, 2131297399) ?: return@lookup
            missingId = 2131297410
            val durationText = ViewLookup.findChildViewById<TextView>(view, 2131297410) ?: return@lookup
            missingId = 2131297411
            ViewLookup.findChildViewById<TextView>(view, 2131297411) ?: return@lookup
            missingId = 2131297516
            val zeroLabel = ViewLookup.findChildViewById<TextView>(view, 2131297516) ?: return@lookup
            missingId = 2131297517
            val zeroSubLabel = ViewLookup.findChildViewById<TextView>(view, 2131297517) ?: return@lookup
            missingId = 2131297534
            val reservationIdText = ViewLookup.findChildViewById<TextView>(view, 2131297534) ?: return@lookup
            missingId = 2131297535
            ViewLookup.findChildViewById<TextView>(view, 2131297535) ?: return@lookup
            missingId = 2131297587
            val totalText = ViewLookup.findChildViewById<TextView>(view, 2131297587) ?: return@lookup
            missingId = 2131297588
            val costLabel = ViewLookup.findChildViewById<TextView>(view, 2131297588) ?: return@lookup
            missingId = 2131297590
            ViewLookup.findChildViewById<TextView>(view, 2131297590) ?: return@lookup
            missingId = 2131297624
            ViewLookup.findChildViewById<View>(view, 2131297624) ?: return@lookup
            missingId = 2131297625
            ViewLookup.findChildViewById<View>(view, 2131297625) ?: return@lookup
            missingId = 2131297626
            ViewLookup.findChildViewById<View>(view, 2131297626) ?: return@lookup
            missingId = 2131297627
            ViewLookup.findChildViewById<View>(view, 2131297627) ?: return@lookup
            missingId = 2131297628
            val divider = ViewLookup.findChildViewById<View>(view, 2131297628) ?: return@lookup
            binding = AccessibleParkingBinding(
                view as ConstraintLayout,
                continueButton,
                bikeIdText,
                dateText,
                durationText,
                zeroLabel,
                zeroSubLabel,
                reservationIdText,
                totalText,
                costLabel,
                divider,
            )

            PermissionUtils.request(0, 3, this)
            showSuccessMessage(getString(R.string.trip_summary_completed))

            val tripSummary = viewModel.tripSummary
            // Only the exact string "0" counts as a zero fare, and "0.00" does not; a zero fare
            // hides the total and cost label and shows the two zero labels and the divider, though
            // the total text is still set.
            val isZeroFare = tripSummary.total == "0"

            (binding!!.continueButton as MaterialButton).setOnClickListener(ClickRouter(this, 14))

            (binding!!.dateText as TextView).setText(tripSummary.date)
            // A missing preferences object or a missing key yields 0, which is shown as 00:00:00.
            val durationMs = UserPrefs.getPreferences()?.getLong("activeTripDuration", 0L) ?: 0L
            // Example: 3,723,000 ms gives 1 h, 2 min and 3 s, shown as 01:02:03; hours wrap at 24,
            // so 90,000,000 ms (25 h) shows as 01:00:00.
            val seconds = (durationMs / 1000) % 60
            val minutes = (durationMs / (1000 * 60)) % 60
            val hours = (durationMs / (1000 * 60 * 60)) % 24
            (binding!!.durationText as TextView).setText(
                String.format("%02d:%02d:%02d", hours, minutes, seconds),
            )
            (binding!!.bikeIdText as TextView).setText(tripSummary.bikeId)
            (binding!!.reservationIdText as TextView).setText(tripSummary.reservationId)
            (binding!!.totalText as TextView).setText(getString(R.string.trip_summary_total, tripSummary.total))

            (binding!!.totalText as TextView).isVisible = !isZeroFare
            (binding!!.costLabel as TextView).isVisible = !isZeroFare
            (binding!!.zeroLabel as TextView).isVisible = isZeroFare
            (binding!!.zeroSubLabel as TextView).isVisible = isZeroFare
            (binding!!.divider as View).isVisible = isZeroFare
            // Success exits here, so the throw below is reached only when a lookup returned null.
            return
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
