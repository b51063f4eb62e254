/*
 * Lets the user pick a parking duration for the zone held in an activity-scoped TravelViewModel,
 * and shows the quoted end time. onViewCreated fills _binding and onDestroyView clears it, so
 * binding may only be read between those two calls. onStart and onResume set up the stay adjuster
 * and the capped-parking switch from the selected zone. getParkingOptions turns the adjuster or
 * switch state into a session duration. showPriceQuote writes the quote's end time into the
 * duration label and the header.
 */
package app.parking.nav

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import app.bindings.ElmeLinBinding
import app.bridge.IncludedViewBinder
import app.bridge.TaggedHolder
import androidx.lifecycle.ViewModelLazy
import app.dates.DateFormats
import app.datetime.picker.DurationChangeListener
import app.layouts.DialogParkingDurationContainerBinding
import app.signup.handlers.CheckedChangeHandler
import app.zalrelor.ui2.ButtonExtensions
import androidx.viewbinding.ViewBindings as ViewLookup
import dagger.android.support.AndroidSupportInjection
import app.bindings.HeaderTextBinding as F1_2
import com.google.android.material.switchmaterial.SwitchMaterial
import com.belrimex.brireza.R
import com.belrimex.brireza.models.ConciseZone
import com.belrimex.brireza.ui.view.BrireZaStayAdjuster
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.max

class ParkingStayFragment : BaseParkingFragment(R.layout.fragment_parking_stay) {

    /**
     * Non-null only between onViewCreated and onDestroyView. Reading binding outside that span
     * throws NullPointerException.
     */
    var _binding: ElmeLinBinding? = null
    val binding get() = _binding!!
    /**
     * Handed to the adjuster on every onStart. Null leaves the adjuster with no listener.
     */
    var durationListener: DurationChangeListener? = null

    /**
     * Store, factory and extras all come from the activity. Any fragment that scopes
     * TravelViewModel to this activity therefore gets this same instance and its
     * zoneSelectionState.
     */
    val viewModel: TravelViewModel by ViewModelLazy(
        TravelViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { requireActivity().defaultViewModelCreationExtras })


    /**
     * The duration is the larger of the zone's minStay and the chosen time. The chosen time is
     * 24*60 when the cap is on; otherwise it is the sum of the two adjuster getMinutes values.
     * Example: minStay 30 with adjuster values 0 and 20 gives 30; a checked cap gives 1440. With
     * no zone selected, minStay counts as 0.
     */
    override fun getParkingOptions() = ParkingSessionState(
            duration =
                max(
                (viewModel.zoneSelectionState.value as ConciseZone?)?.minStay ?: 0,
                if (isCappedAndChecked()) 24 * 60 else (_binding!!.adjuster as BrireZaStayAdjuster).adjusterHours.getMinutes() + (_binding!!.adjuster as BrireZaStayAdjuster).adjusterMinutes.getMinutes()
            ),
            parkNow = isCappedAndChecked()
        )


    /**
     * Puts the placeholder text back in the duration label and fades the header title to zero
     * alpha, hiding the last quoted date.
     */
    override fun refreshOptions() {
        ((binding.durationContainer as DialogParkingDurationContainerBinding).durationLabel as AppCompatTextView).text =
            getString(R.string.parking_selected_duration_label)
        ((binding.header as F1_2).titleText as AppCompatTextView).animate()?.alpha(0f)
    }

    override fun showPriceQuote(cost: Double, startTime: String, endTime: String) {
        val endDate = DateFormats.apiFormat().parse(endTime)
        // PrePaid shows a 12-hour time plus the date, in the Europe/London zone. ParkNow and any
        // other tab name show only the shared time format.
        val formatEndDate =
            when (viewModel.selectedTabName) {
                "ParkNow" -> DateFormats.timeFormat().format(endDate)
                "PrePaid" -> SimpleDateFormat("hh:mm a, dd/MM/yyyy", Locale.getDefault()).apply {
                    timeZone = TimeZone.getTimeZone("Europe/London")
                }.format(endDate)
                else -> DateFormats.timeFormat().format(endDate)
            }
        ((binding.durationContainer as DialogParkingDurationContainerBinding).durationLabel as AppCompatTextView).text = formatEndDate
        // The header gets the end's weekday and full date, also in Europe/London time.
        ButtonExtensions.showText(
            (binding.header as F1_2).titleText as AppCompatTextView,
            SimpleDateFormat("EEEE, d MMM yyyy", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("Europe/London")
            }.format(endDate))
    }

    /**
     * Shows the overlay frame or removes it with GONE, which also frees its layout space.
     */
    fun setAdjusterVisible(visible: Boolean) {
        when (visible) {
            true -> (binding.overlay as FrameLayout).visibility = View.VISIBLE
            false -> (binding.overlay as FrameLayout).visibility = View.GONE
        }
    }

    /**
     * True only when a zone is selected, the zone is capped and the cap switch is on. The elvis
     * binds tighter than &&, so with no zone the result is false and the switch is never read.
     */
    fun isCappedAndChecked(): Boolean =
        (viewModel.zoneSelectionState.value as ConciseZone?)?.isParkingCapped ?: false &&
            ((binding.cappedContainer as TaggedHolder).capSwitch as SwitchMaterial).isChecked

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected members are set before the base
        // fragment's attach logic runs.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view tree is not held while the fragment object
        // lives on.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Cancels any running adjuster timer while paused; a null timer is skipped.
        with(binding.adjuster as BrireZaStayAdjuster) {
            timer?.cancel()
        }
    }

    override fun onResume() {
        super.onResume()

        // With a selected zone, the adjuster gets the zone's stay limits and the hint text shows
        // maxStay. Without a zone, only the duration label is reset.
        val zone = viewModel.zoneSelectionState.value as ConciseZone?
        if (zone != null) {
            (binding.adjuster as BrireZaStayAdjuster).maxStay = zone.maxStay
            (binding.adjuster as BrireZaStayAdjuster).minStay = zone.minStay

            // Examples: maxStay 45 gives 45min(s), 120 gives 2hr(s), and 150 gives 2hr(s)
            // 30min(s).
            val formatted = when {
                zone.maxStay < 60 -> "${zone.maxStay}min(s)"
                zone.maxStay % 60 == 0 -> "${zone.maxStay / 60}hr(s)"
                else -> "${zone.maxStay / 60}hr(s) ${zone.maxStay % 60}min(s)"
            }
            (binding.durationText as AppCompatTextView).text = String.format(getString(R.string.parking_select_duration), formatted)
        }
        ((binding.durationContainer as DialogParkingDurationContainerBinding).durationLabel as AppCompatTextView).text =
            getString(R.string.parking_selected_duration_label)
    }

    override fun onStart() {
        super.onStart()
        (binding.adjuster as BrireZaStayAdjuster).onDurationChangeListener = durationListener
        val zone = viewModel.zoneSelectionState.value as ConciseZone?
        if (zone != null)
            // A capped zone shows the cap layout and wires its switch to a CheckedChangeHandler
            // with code 5, leaving the overlay as it was. Both non-capped branches show the
            // adjuster overlay and hide the cap layout.
            when {
                zone.isParkingCapped -> {
                    ((binding.cappedContainer as TaggedHolder).cappedLayout as LinearLayout).visibility = View.VISIBLE
                    ((binding.cappedContainer as TaggedHolder).capSwitch as SwitchMaterial).isEnabled = true
                    ((binding.cappedContainer as TaggedHolder).capSwitch as SwitchMaterial).setOnCheckedChangeListener(CheckedChangeHandler(this, 5))
                }
                zone.isInDublinButNotBlueZone() -> {
                    setAdjusterVisible(true)
                    ((binding.cappedContainer as TaggedHolder).cappedLayout as LinearLayout).visibility = View.GONE
                }
                else -> {
                    setAdjusterVisible(true)
                    ((binding.cappedContainer as TaggedHolder).cappedLayout as LinearLayout).visibility = View.GONE
                }
            }
    }

    // Looks up every required view; the first missing one fails with its resource name.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // missingId always names the view being looked up. An early return@bindViews therefore
        // leaves it pointing at the missing view for the throw at the end.
        var missingId = 2131296374
        run bindViews@{
            // The barrier is only required to exist; it is not kept.
            if (ViewLookup.findChildViewById(view, 2131296374) as Barrier? == null) return@bindViews
            missingId = 2131296539
            val headerView = ViewLookup.findChildViewById<View>(view, 2131296539) ?: return@bindViews
            // Children of the header use their own id variable, and a missing one is reported by
            // the throw just after this block.
            var headerMissingId = 2131297353
            val headerText = ViewLookup.findChildViewById(headerView, 2131297353) as AppCompatTextView?
            if (headerText != null) {
                headerMissingId = 2131297354
                if (ViewLookup.findChildViewById(headerView, 2131297354) as AppCompatTextView? != null) {
                    val header = F1_2(24, headerView as ConstraintLayout, headerText)
                    missingId = 2131297250
                    val adjuster = ViewLookup.findChildViewById(view, 2131297250) as BrireZaStayAdjuster? ?: return@bindViews
                    missingId = 2131297251
                    val overlay = ViewLookup.findChildViewById(view, 2131297251) as FrameLayout? ?: return@bindViews
                    missingId = 2131297465
                    val durationText = ViewLookup.findChildViewById(view, 2131297465) as AppCompatTextView? ?: return@bindViews
                    missingId = 2131297650
                    val durationView = ViewLookup.findChildViewById<View>(view, 2131297650) ?: return@bindViews
                    var durationMissingId = 2131297429
                    // The duration view's first child is only checked to exist; only the label is
                    // kept.
                    if (ViewLookup.findChildViewById(durationView, 2131297429) as AppCompatTextView? != null) {
                        durationMissingId = 2131297430
                        val durationLabel = ViewLookup.findChildViewById(durationView, 2131297430) as AppCompatTextView?
                        if (durationLabel != null) {
                            val durationContainer = DialogParkingDurationContainerBinding(24, durationView as LinearLayout, durationLabel)
                            missingId = 2131297651
                            val dividerView = ViewLookup.findChildViewById<View>(view, 2131297651) ?: return@bindViews
                            // The divider is bound through IncludedViewBinder, but the result is
                            // not stored.
                            IncludedViewBinder.bind(dividerView)
                            val root = view as ConstraintLayout
                            missingId = 2131297655
                            val cappedView = ViewLookup.findChildViewById<View>(view, 2131297655) ?: return@bindViews
                            var cappedMissingId = 2131297264
                            val capSwitch = ViewLookup.findChildViewById(cappedView, 2131297264) as SwitchMaterial?
                            if (capSwitch != null) {
                                cappedMissingId = 2131297352
                                if (ViewLookup.findChildViewById(cappedView, 2131297352) as AppCompatTextView? != null) {
                                    cappedMissingId = 2131297646
                                    // The third capped child only has to exist.
                                    if (ViewLookup.findChildViewById<View>(cappedView, 2131297646) != null) {
                                        val cappedContainer = TaggedHolder(24, cappedView as LinearLayout, capSwitch, false)
                                        // Every lookup succeeded, so the binding is set and the
                                        // method returns before any throw.
                                        _binding = ElmeLinBinding(root, header, adjuster, overlay, durationText,
                                            durationContainer, cappedContainer, 12)
                                        return
                                    }
                                }
                            }
                            // Reached when a capped child is missing; the name comes from
                            // cappedMissingId.
                            throw NullPointerException("Missing required view with ID: " +
                                cappedView.resources.getResourceName(cappedMissingId))
                        }
                    }
                    // Reached when a child of the duration view is missing. A return@bindViews
                    // inside this block skips this throw and lands on the final one.
                    throw NullPointerException("Missing required view with ID: " +
                        durationView.resources.getResourceName(durationMissingId))
                }
            }
            throw NullPointerException("Missing required view with ID: " +
                headerView.resources.getResourceName(headerMissingId))
        }
        // Reached by any return@bindViews, which leaves the run block with missingId naming the
        // top-level view not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


}
