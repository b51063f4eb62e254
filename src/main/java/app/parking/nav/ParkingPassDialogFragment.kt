/*
 * Dialog that shows a parking pass with a detail fragment and a prompt chosen from the pass's
 * status and dates. onViewCreated binds the layout, reads the pass from the arguments and sets the
 * prompt text. It then hosts ParkingPassDetailFragment in the surfaceView container, with this
 * dialog as the detail's pendingAction. updateVehicleReg receives the updated pass, copies its
 * registration into the matching item of the start fragment's pager adapter and shows a success or
 * error message. listener must be assigned before that call.
 */
package app.parking.nav

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentContainerView
import androidx.viewpager2.widget.ViewPager2
import app.bridge.TaggedHolder
import app.ui.common.Utils2
import dagger.android.support.AndroidSupportInjection
import androidx.viewbinding.ViewBindings as ViewFinder
import com.belrimex.brireza.R
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.ParkingPass
import com.belrimex.brireza.ui.profile.passes.ParkingPassDetailFragment
import java.util.Calendar
import java.util.Date
import com.belrimex.brireza.ui.parking.ParkingStartFragment

class ParkingPassDialogFragment : DialogFragment(R.layout.parking_pass_dialog) {

    /**
     * The pass being shown, assigned from the arguments in onViewCreated.
     */
    lateinit var ticket: ParkingPass
    /**
     * Parking start fragment whose pager and messages updateVehicleReg uses. Reading it before it
     * is assigned throws.
     */
    lateinit var listener: ParkingStartFragment
    /**
     * Holds the root layout and the prompt text view, and is built only once every required view
     * is found.
     */
    lateinit var binding: TaggedHolder

    override fun onAttach(context: Context) {
        // Dependencies are injected before super.onAttach runs.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onResume() {
        super.onResume()
        // Done in onResume, when the dialog window exists, to stretch the dialog to full width
        // with wrapped height. The transparent window background leaves only the layout's own
        // drawing visible.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bind the layout; a missing view fails with the id of the first one not found.
        var missingId = 2131296604
        if (ViewFinder.findChildViewById<ConstraintLayout>(view, missingId) != null) {
            missingId = R.id.surfaceView
            if (ViewFinder.findChildViewById<FragmentContainerView>(view, missingId) != null) {
                missingId = 2131297505
                val coordinate = ViewFinder.findChildViewById<AppCompatTextView>(view, missingId)
                if (coordinate != null) {
                    missingId = 2131297646
                    if (ViewFinder.findChildViewById<View>(view, missingId) != null) {
                        // All four required views exist at this point, but only the root and the
                        // text view are kept.
                        binding = TaggedHolder(20, view as FrameLayout, coordinate)

                        // requireArguments throws if no arguments were set, and the cast fails if
                        // the key does not hold a ParkingPass.
                        ticket = requireArguments().getSerializable("arg.parking_pass") as ParkingPass
                        ticket.apply {
                            // Pick the prompt from the pass status and its start and end dates.
                            if (status == ParkingPass.PassStatus.PENDING || (parkingStart?.let { Utils2.parseDate(it) }?.after(Date()) == true)) {
                                (binding.coordinate as AppCompatTextView).text = getString(R.string.buy_pass)
                            } else {
                                // Reached only for a non-pending pass whose start is not in the
                                // future. For example, with a start of yesterday at 10:00 and now
                                // today at 09:00, the start plus one day is after now, so
                                // renew_pass is shown.
                                parkingStart?.let { start ->
                                    Utils2.parseDate(start)?.takeIf { date ->
                                        val calendar = Calendar.getInstance()
                                        calendar.time = date
                                        calendar.add(Calendar.DAY_OF_MONTH, 1)
                                        calendar.time.after(Date())
                                    }?.let {
                                        (binding.coordinate as AppCompatTextView).text = getString(R.string.renew_pass)
                                        // Leaves the apply block so the end-date check below
                                        // cannot replace the renew prompt.
                                        return@apply
                                    }
                                }
                                // For example, with an end of tomorrow at 12:00 and now today at
                                // 13:00, the end minus one day is today at 12:00, which now is
                                // after, so the renew-below text is set. Otherwise the layout's
                                // own text stays.
                                parkingEnd?.let { end ->
                                    Utils2.parseDate(end)?.let { date ->
                                        val calendar = Calendar.getInstance()
                                        calendar.time = date
                                        calendar.add(Calendar.DAY_OF_MONTH, -1)
                                        if (Date().after(calendar.time)) {
                                            (binding.coordinate as AppCompatTextView).text = getString(R.string.parking_renew_below_menu_text)
                                        }
                                    }
                                }
                            }
                        }
                        // The detail fragment gets the pass and an extra text resource, and its
                        // pendingAction points back at this dialog.
                        val passDetailsFragment = ParkingPassDetailFragment()
                        passDetailsFragment.pendingAction = this
                        val bundle = Bundle()
                        bundle.putSerializable("parking_pass", ticket)
                        bundle.putInt("additional_text_res", R.string.parking_pass_renew_cancel)
                        passDetailsFragment.arguments = bundle
                        // Added through childFragmentManager, so the detail fragment is owned by
                        // this dialog.
                        childFragmentManager.beginTransaction()
                            .replace(R.id.surfaceView, passDetailsFragment)
                            .commit()
                        return
                    }
                }
            }
        }
        // Reached when any required view is missing, and reports the resource name of the first id
        // not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun updateVehicleReg(pass: ParkingPass?, feature: Feature?) {
        val startFragment = listener
        if (pass != null) {
            // The casts assume the pager is a ViewPager2 with a ParkingMenuAdapter. Any other type
            // throws.
            val adapter = (startFragment.binding.viewPager as ViewPager2).adapter as ParkingMenuAdapter
            val id = pass.id
            val vehicleReg = pass.vehicleReg
            // Matches the adapter item by pass id. If the pass is not in the list, the refresh is
            // skipped but the success message still shows.
            val updatedPass = adapter.currentList.firstOrNull { it is ParkingPass && it.id == id } as? ParkingPass
            if (updatedPass != null) {
                updatedPass.vehicleReg = vehicleReg
                // The item is changed in place, so notifyItemChanged is needed for the pager to
                // redraw that position.
                adapter.notifyItemChanged(adapter.currentList.indexOf(updatedPass))
            }
            startFragment.showSuccessPair(R.string.pass_has_been_updated, 2131951930)
            return
        }
        // A null pass leads only to the error message.
        startFragment.showErrorPair(R.string.system_error, 2131951930)
    }
}
