/*
 * Shows a dialog with a day picker, an hour picker, a minute picker and two buttons, for choosing
 * a date and time relative to now. onCreateView checks that each required view exists and builds
 * the binding. onViewCreated then sets the picker ranges, the day labels and the starting values,
 * and attaches listeners that hold this fragment. getSelectedCalendar turns the picker values into
 * a Calendar, and clampToNow and applyDate scroll the pickers back to a given date. All of them
 * reuse the single calendar field.
 */
package app.datetime.picker

import android.os.Bundle
import com.belrimex.brireza.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.bridge.ActivityBinding
import androidx.fragment.app.DialogFragment as BaseDialogFragment
import app.parking.nav.MultiDayTicketFragment
import androidx.viewbinding.ViewBindings as ViewLookup
import com.google.android.material.button.MaterialButton
import com.shawnlin.numberpicker.NumberPicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class DateTimePickerFragment : BaseDialogFragment() {

    /**
     * Set only while the view exists and cleared in onDestroyView; methods that read it with !!
     * throw if called outside that window.
     */
    var binding: ActivityBinding? = null

    var viewModel: MultiDayTicketFragment? = null

    /**
     * Shared and overwritten by onViewCreated, getSelectedCalendar and applyDate;
     * getSelectedCalendar returns this same instance, so a caller keeping it sees later changes.
     */
    val calendar: Calendar = Calendar.getInstance()

    companion object {
        const val NO_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dialog style has to be set before the dialog is created, which is why this is done here
        // rather than in onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog_Picker)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.date_time_picker_fragment, container, false)
        // Tracks the id of the first required view that is not found
        var missingId = 2131296413
        // The lookups are nested so each runs only after the previous one succeeded; the first
        // null falls straight through to the throw below.
        val firstButton = ViewLookup.findChildViewById(view, 2131296413) as MaterialButton?
        if (firstButton != null) {
            missingId = 2131296473
            val secondButton = ViewLookup.findChildViewById(view, 2131296473) as MaterialButton?
            if (secondButton != null) {
                missingId = 2131297039
                val dayPicker = ViewLookup.findChildViewById(view, 2131297039) as NumberPicker?
                if (dayPicker != null) {
                    missingId = 2131297040
                    val hourPicker = ViewLookup.findChildViewById(view, 2131297040) as NumberPicker?
                    if (hourPicker != null) {
                        missingId = 2131297041
                        val minutePicker = ViewLookup.findChildViewById(view, 2131297041) as NumberPicker?
                        if (minutePicker != null) {
                            missingId = 2131297646
                            // This view is only checked for presence and is not passed to the
                            // binding.
                            if (ViewLookup.findChildViewById<View>(view, 2131297646) != null) {
                                // Assumes the layout root is a ConstraintLayout; any other root
                                // type fails the cast.
                                val root = view as ConstraintLayout
                                binding = ActivityBinding(
                                    root,
                                    firstButton,
                                    secondButton,
                                    dayPicker,
                                    hourPicker,
                                    minutePicker,
                                    17
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its resource name so the message says which view is missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        // getInt gives 0 when the bundle exists but lacks the key, which leaves only the "Today"
        // label; with no arguments at all, the day picker range and labels are left unset.
        val maxAdvanceDays = arguments?.getInt("arg.max_advance_days")
        (binding.dayPicker as NumberPicker).apply {
            maxAdvanceDays?.let {
                setMaxValue(it)
                minValue = 0
                // Starts from now and is advanced one day per label, so the labels follow calendar
                // days in local time.
                calendar.time = Date()
                val sdf = SimpleDateFormat("EEE d MMM", Locale.getDefault())
                sdf.timeZone = TimeZone.getDefault()
                // There is one label per value from 0 to max. For example, a max of 3 gives
                // "Today" plus the next three days. Labels are formatted in device-local time.
                displayedValues = mutableListOf<String>().apply {
                    add("Today")
                    for (i in 0 until it) {
                        calendar.add(Calendar.DATE, 1)
                        add(sdf.format(calendar.time))
                    }
                }.toTypedArray()
            }
        }
        (binding.hourPicker as NumberPicker).setMaxValue(23)
        (binding.minutePicker as NumberPicker).setMaxValue(59)
        (binding.hourPicker as NumberPicker).minValue = 0
        (binding.minutePicker as NumberPicker).minValue = 0
        (binding.dayPicker as NumberPicker).wrapSelectorWheel = false
        (binding.hourPicker as NumberPicker).wrapSelectorWheel = false
        (binding.minutePicker as NumberPicker).wrapSelectorWheel = false
        // apply returns the same shared calendar, reset to now because the label loop moved it
        // forward. Pickers start at today with the current hour and minute.
        val currentCal = calendar.apply { time = Date() }
        (binding.dayPicker as NumberPicker).value = 0
        (binding.hourPicker as NumberPicker).value = currentCal.get(Calendar.HOUR_OF_DAY)
        (binding.minutePicker as NumberPicker).value = currentCal.get(Calendar.MINUTE)
        (binding.firstButton as MaterialButton)
            .setOnClickListener(MultiDayCardClickListener(this, 0))
        (binding.secondButton as MaterialButton)
            .setOnClickListener(MultiDayCardClickListener(this, 1))
        (binding.minutePicker as NumberPicker)
            .setOnScrollListener(StateChangeListener(this, 0))
        (binding.hourPicker as NumberPicker)
            .setOnScrollListener(StateChangeListener(this, 1))
        (binding.dayPicker as NumberPicker)
            .setOnScrollListener(StateChangeListener(this, 2))
    }

    /**
     * Starts from the current instant, adds the day offset, then overwrites hour and minute, while
     * seconds and milliseconds stay from now. For example, at 10:30:15 with day 1, hour 8 and
     * minute 0, the result is tomorrow 08:00:15.
     */
    fun getSelectedCalendar(): Calendar {
        val binding = binding!!
        calendar.time = Date()
        calendar.add(Calendar.DATE, (binding.dayPicker as NumberPicker).value)
        calendar.set(Calendar.HOUR_OF_DAY, (binding.hourPicker as NumberPicker).value)
        calendar.set(Calendar.MINUTE, (binding.minutePicker as NumberPicker).value)
        return calendar
    }

    /**
     * If the picked moment is already in the past, scrolls the pickers back to the current time.
     */
    fun clampToNow() {
        val calendar = getSelectedCalendar()
        if (calendar.time.before(Date()) && calendar.time != Date()) {
            applyDate(Date())
        }
    }

    fun applyDate(selectedDate: Date) {
        calendar.time = selectedDate
        // The difference is counted in calendar days. For example, tomorrow at any hour gives 1,
        // and a past date gives 0 or less.
        val difference = startOfDay(calendar).timeInMillis - startOfDay(Calendar.getInstance()).timeInMillis
        // Rounding absorbs days that are not exactly 24 hours long, for example across a
        // daylight-saving change. A 23-hour gap gives 23/24 ≈ 0.96, which rounds to 1 day.
        val numOfDays = Math.round(difference.toDouble() / TimeUnit.DAYS.toMillis(1)).toInt()
        val binding = binding!!
        (binding.dayPicker as NumberPicker).smoothScrollToPosition(numOfDays)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        (binding.hourPicker as NumberPicker).smoothScrollToPosition(hour)
        val minute = calendar.get(Calendar.MINUTE)
        (binding.minutePicker as NumberPicker).smoothScrollToPosition(minute)
    }

    /**
     * Works on a clone so the caller's calendar keeps its time of day. It then clears hour,
     * minute, second and millisecond to midnight.
     */
    private fun startOfDay(source: Calendar): Calendar = (source.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

}
