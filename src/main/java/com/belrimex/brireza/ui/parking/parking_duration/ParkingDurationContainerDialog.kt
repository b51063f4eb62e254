/*
 * Hosts a ParkingDurationFragment in the clContainer view below a header, for a duration screen
 * opened from this dialog. onViewCreated checks the required views, builds the binding, reads the
 * zone and renewable pass from the arguments, adds the child only when none was restored, and then
 * hands it its success, error and ticket-type handlers. onStart uses the binding to wire the
 * header buttons and, for a renewal, the title, so it depends on onViewCreated having run first.
 * The binding lives from onViewCreated until onDestroyView.
 */
package com.belrimex.brireza.ui.parking.parking_duration

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import app.network.BaseFragment
import com.belrimex.brireza.R
import com.belrimex.brireza.models.ParkingPass
import com.belrimex.brireza.ui.view.ParkingHeaderView
import app.parking3.ParkingDurationContainerFragmentArgs
import app.parking3.ParkingDurationDialogClickListener
import app.parking3.ParkingDurationDialogHandler
import app.parking3.ParkingDurationFragment
import app.layouts.DialogParkingDurationContainerBinding
import androidx.viewbinding.ViewBindings as ViewLookup

class ParkingDurationContainerDialog : BaseFragment(R.layout.dialog_parking_duration_container) {

    /**
     * Set only once both required views are found; onStart dereferences it with !!, so it must not
     * run while this is null.
     */
    var binding: DialogParkingDurationContainerBinding? = null
    /**
     * Non-null only when the arguments carry a renewable pass; that switches the header title to
     * the renew string in onStart.
     */
    private var parkingPass: ParkingPass? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding views that have been
        // destroyed.
        binding = null
    }

    override fun onStart() {
        // Each start installs fresh back and cancel listeners; the second constructor argument, 0
        // or 1, tells the shared listener type which button it serves.
        super.onStart()
        (binding!!.header as ParkingHeaderView).btnBack.setOnClickListener(ParkingDurationDialogClickListener(this,0))
        (binding!!.header as ParkingHeaderView).btnCancel.setOnClickListener(ParkingDurationDialogClickListener(this,1))

        // Because onStart runs after onViewCreated, the pass read from the arguments has been
        // stored by this point.
        if (parkingPass != null) {
            (binding!!.header as ParkingHeaderView).title = getString(R.string.renew)
        }
    }

    @SuppressLint("CommitTransaction")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The id of the first required view that is missing ends up in the thrown message.
        var missingId = R.id.clContainer
        // If clContainer is absent, missingId still names it and the header lookup is skipped.
        if (ViewLookup.findChildViewById(view, R.id.clContainer) as FragmentContainerView? != null) {
            val header = ViewLookup.findChildViewById(view, R.id.header) as ParkingHeaderView?
            if (header != null) {
                binding = DialogParkingDurationContainerBinding(20, view as ConstraintLayout, header)

                // With no arguments, args and zone stay null and parkingPass keeps its previous
                // value.
                val args = arguments?.let { ParkingDurationContainerFragmentArgs.fromBundle(it) }
                val zone = args?.zone
                arguments?.let { parkingPass = ParkingDurationContainerFragmentArgs.fromBundle(it).renewableParkingPass }

                val pass = parkingPass
                // After recreation, the child fragment manager restores the earlier
                // ParkingDurationFragment; reusing it avoids stacking a second copy in the
                // container.
                val restored = childFragmentManager.findFragmentById(R.id.clContainer) as? ParkingDurationFragment
                val fragment = restored ?: ParkingDurationFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("arg.zone", zone)
                        putSerializable("arg.parking_pass", pass)
                        // This host always passes false for the new-parking-flow flag, whereas the
                        // navigation-hosted container reads it from its arguments.
                        putBoolean("arg.new_parking_flow", false)
                    }
                }

                // The transaction runs only for a newly built fragment; a restored one is already
                // attached.
                if (restored == null) childFragmentManager
                    .beginTransaction()
                    .add(R.id.clContainer, fragment, null)
                    .commit()

                // The handlers are set on both paths, so a restored child reports to this
                // instance, with 0, 1 and 2 telling the shared handler type which event fired.
                fragment.onSuccess = ParkingDurationDialogHandler(this,0)
                fragment.onError = ParkingDurationDialogHandler(this,1)
                fragment.onTicketTypeChanged = ParkingDurationDialogHandler(this,2)
                return
            }
            // Reached only when the container exists but the header does not.
            missingId = R.id.header
        }
        // The message carries the full resource name, such as package:id/header, rather than the
        // raw integer.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
