/*
 * Hosts a ParkingDurationFragment for renewing a parking pass and passes its errors to a host
 * taken from the navigation arguments. The host is cast to PassDetailsFragment both on resume, to
 * set the toolbar title, and on error. Any other ParkingEvent type would throw ClassCastException
 * at those points.
 */
package com.belrimex.brireza.ui.parking

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import app.network.BaseFragment
import com.belrimex.brireza.R
import app.parking3.ParkingDurationFragment
import navigation.BackNavigationCallback
import app.parking.nav.ParkingEvent
import app.parking.nav.ParkingNavArgs
import app.parking.callbacks.PassDetailsFragment
import androidx.viewbinding.ViewBindings as ViewLookup

class ParkingRenewPassFragment : BaseFragment(R.layout.fragment_parking_renew_pass) {

    var parkingHost: ParkingEvent? = null
    override fun onResume() {
        super.onResume()
        // Skipped while no host is known. hideToolBar is called only when it is non-null.
        parkingHost?.run {
            val title = getString(R.string.renew_pass)
            (this as PassDetailsFragment).hideToolBar?.invoke(
                false, true, title
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // the container for ParkingDurationFragment has to be present
        if (ViewLookup.findChildViewById<FragmentContainerView>(view, 2131296706) == null) {
            val resourceName = view.resources.getResourceName(2131296706)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        val root = view as ConstraintLayout

        // requireArguments throws IllegalStateException when the fragment has no arguments.
        val args = ParkingNavArgs.parseRenewArgs(requireArguments())
        // A host already set is kept; only an unset field is filled from the arguments, and the
        // field survives view recreation.
        if (parkingHost == null) {
            parkingHost = args.renewListener?.listener
        }

        val fragment = ParkingDurationFragment()
        val fragmentArgs = Bundle()
        fragmentArgs.putParcelable("arg.zone", null)
        fragmentArgs.putSerializable("arg.parking_pass", args.parkingPass)
        fragmentArgs.putBoolean("arg.new_parking_flow", false)
        fragment.arguments = fragmentArgs
        // replace removes any child already in the container, including one restored from saved
        // state, so each view creation shows a fresh instance.
        childFragmentManager.beginTransaction()
            .replace(2131296706, fragment, null)
            .commit()

        // Assigned after commit but still in time, because commit only schedules the transaction
        // on the main thread.
        fragment.onSuccess = {
        }

        // With no host, the error is dropped.
        fragment.onError = { errMessage -> // TODO do specific error handling with errorCode
            (parkingHost as PassDetailsFragment?)?.showGenericError(errMessage)
        }

        val backCallback = BackNavigationCallback(this, 4)
        // Bound to the view lifecycle, so the callback is removed with the view and a recreated
        // view does not add a second one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

}
