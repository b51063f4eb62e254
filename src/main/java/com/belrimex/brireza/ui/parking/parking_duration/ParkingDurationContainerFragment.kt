/*
 * Navigation-graph host for ParkingDurationFragment: it reads its zone, renewable pass and
 * new-flow flag from navArgs and passes them to a child placed in fragmentContainer. onViewCreated
 * checks the container and header, builds the binding, adds the child only if none was restored,
 * and attaches the success, error and ticket-type handlers every time. onStart depends on that
 * binding to wire the header buttons and, for a renewal, the title. If a required view is missing,
 * a NullPointerException names its resource.
 */
package com.belrimex.brireza.ui.parking.parking_duration

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.navArgs
import app.network.BaseFragment
import app.bridge.CameraSessionCompat
import com.belrimex.brireza.R
import com.belrimex.brireza.models.ParkingPass
import com.belrimex.brireza.ui.view.ParkHeaderView
import app.parking3.ParkingDurationContainerFragmentArgs
import app.parking3.ParkingDurationFragment
import app.parking3.ParkingDurationFragmentClickListener
import app.parking3.ParkingDurationFragmentHandler
import androidx.viewbinding.ViewBindings as ViewLookup

class ParkingDurationContainerFragment : BaseFragment(R.layout.fragment_parking_duration_container) {

    /**
     * Assigned in onViewCreated and cleared in onDestroyView; the binding!! calls in onStart throw
     * if it is still null.
     */
    var binding: CameraSessionCompat? = null
    /**
     * Despite its name, this holds the navigation arguments, parsed lazily from the fragment's
     * arguments on first access.
     */
    private val viewModel: ParkingDurationContainerFragmentArgs by navArgs()
    /**
     * Copied from the arguments in onViewCreated; a non-null value makes onStart show the renew
     * title.
     */
    private var parkingPass: ParkingPass? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the destroyed view hierarchy be released while the fragment
        // itself stays alive.
        binding = null
    }

    override fun onStart() {
        // The listeners are set on every start, with 0 and 1 telling the shared listener type
        // which header button was pressed.
        super.onStart()
        (binding!!.header as ParkHeaderView).btnBack.setOnClickListener(ParkingDurationFragmentClickListener(this,0))
        (binding!!.header as ParkHeaderView).btnCancel.setOnClickListener(ParkingDurationFragmentClickListener(this,1))
        // onStart runs after onViewCreated, so parkingPass already reflects the arguments.
        if (parkingPass != null) {
            (binding!!.header as ParkHeaderView).title = getString(R.string.renew)
        }
    }

    @SuppressLint("CommitTransaction")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The id of the first required view that is missing ends up in the thrown message.
        var missingId = R.id.fragmentContainer
        // The container is checked first; if it is missing, missingId keeps its id and the header
        // is not looked up.
        if (ViewLookup.findChildViewById(view, R.id.fragmentContainer) as FragmentContainerView? != null) {
            val header = ViewLookup.findChildViewById(view, R.id.header) as ParkHeaderView?
            if (header != null) {
                // The root must be a ConstraintLayout, or this cast throws ClassCastException
                // before any child fragment is added.
                binding = CameraSessionCompat(20, view as ConstraintLayout, header, false)

                val zone = viewModel.zone
                parkingPass = viewModel.renewableParkingPass
                // Unlike the dialog host, which always sends false, this flag comes from the
                // caller's navigation arguments.
                val isNewParkingFlow = viewModel.isNewParkingFlow

                val pass = parkingPass
                // Looking up an existing child first keeps a restored ParkingDurationFragment
                // instead of adding a duplicate after recreation.
                val restored = childFragmentManager.findFragmentById(R.id.fragmentContainer) as? ParkingDurationFragment
                val fragment = restored ?: ParkingDurationFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("arg.zone", zone)
                        putSerializable("arg.parking_pass", pass)
                        putBoolean("arg.new_parking_flow", isNewParkingFlow)
                    }
                }

                // Only a newly built fragment is committed; a restored one already sits in
                // fragmentContainer.
                if (restored == null) {
                    childFragmentManager
                        .beginTransaction()
                        .add(R.id.fragmentContainer, fragment, null)
                        .commit()
                }

                // Assigned whether the child is new or restored, so events always reach the
                // current host; 0, 1 and 2 choose the case inside the shared handler type.
                fragment.onSuccess = ParkingDurationFragmentHandler(this,0)
                fragment.onError = ParkingDurationFragmentHandler(this,1)
                fragment.onTicketTypeChanged = ParkingDurationFragmentHandler(this,2)
                return
            }
            // Reached only when the container exists but the header is missing.
            missingId = R.id.header
        }
        // The resource name, for example package:id/fragmentContainer, makes the failing view
        // readable in the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
