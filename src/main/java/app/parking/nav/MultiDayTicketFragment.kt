/*
 * Shows the selected zone's multi-day tickets as swipeable cards in a ViewPager2 and reports the
 * shown card to uiState as a ParkingSessionState. onViewCreated reads the parking pass from the
 * arguments, and onStart reads the zone from the activity-scoped TravelViewModel and builds the
 * cards. Page changes and onResume both submit the current state. showPriceQuote and
 * refreshOptions change the current card in place. The binding exists only between onCreateView
 * and onDestroyView.
 */
package app.parking.nav

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import app.datetime.picker.MarginPageTransformer
import app.zalrelor.ui2.formatDate
import dagger.android.support.AndroidSupportInjection
import com.belrimex.brireza.R
import com.belrimex.brireza.databinding.LayoutMultidayButtonBinding
import com.belrimex.brireza.models.ConciseZone
import com.belrimex.brireza.models.MultiDayCardItem
import com.belrimex.brireza.models.ParkingPass
import com.belrimex.brireza.models.toMultiDayCardItem
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class MultiDayTicketFragment : BaseParkingFragment() {
    private var _binding: LayoutMultidayButtonBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView has cleared
     * _binding.
     */
    val binding get() = _binding!!
    var parkingPass: ParkingPass? = null
    /**
     * parkingOptions reads this as the start time; when it is null, the state has no start time.
     */
    var selectedDate: Calendar? = null

    val viewModel: TravelViewModel by activityViewModels()
    /**
     * Created once per fragment instance, so it outlives view recreation.
     */
    val adapter: MultiDayCardAdapter by lazy {
        MultiDayCardAdapter(MultiDayCardItem.diffUtil)
    }

    override fun getParkingOptions(): ParkingSessionState = parkingOptions
    /**
     * The getter would compile to getParkingOptions() and clash with the overriding function
     * above, so it needs another JVM name.
     */
    @get:JvmName("parkingOptionsState")
    private val parkingOptions: ParkingSessionState get() {
            // With no cards, this gives a default state; otherwise it uses the card at the pager's
            // current position.
            return if (adapter.itemCount > 0) {
                val itemPosition = binding.pager.currentItem
                val item = adapter.currentList[itemPosition] as MultiDayCardItem
                ParkingSessionState(name = item.name, startTime = selectedDate?.time)
            } else {
                ParkingSessionState()
            }
        }

    /**
     * After clearItemDetails, this flags the shown card with showError and makes it the selected
     * item.
     */
    override fun refreshOptions() {
        val itemPosition = binding.pager.currentItem
        with(adapter) {
            if (this.itemCount > 0) {
                clearItemDetails()
                val item = currentList[itemPosition] as MultiDayCardItem
                item.showError = true
                selectedItem = item
                // The item was changed in place, so this position has to be rebound explicitly.
                notifyItemChanged(itemPosition)
            }
        }
    }

    /**
     * Writes the quoted cost and times onto the shown card and selects it.
     */
    override fun showPriceQuote(amount: Double, startTime: String, endTime: String) {
        val itemPosition = binding.pager.currentItem
        with(adapter) {
            if (this.itemCount > 0) {
                clearItemDetails()
                val item = currentList[itemPosition] as MultiDayCardItem
                selectedItem = item
                item.parkingCost = amount
                item.startTime = startTime
                item.endTime = endTime
                notifyItemChanged(itemPosition)
            }
        }
    }

    /**
     * Registered in showTickets and removed in onDestroyView; each newly selected page resubmits
     * its state.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            uiState?.submitTicketData(parkingOptions)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutMultidayButtonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so fields are set before the fragment lifecycle
        // continues.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        // This must run before _binding is cleared, because binding throws once it is null.
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // If there is no zone or the zone has no multi-day tickets, no cards are shown.
        val zone = viewModel.zoneSelectionState.value as ConciseZone?
        if (zone?.hasMultiDayTickets() == true) {
            val multidayTickets = zone.multidayTickets
            // If the pass's ticketTypeName equals a ticket's name, only that card is shown;
            // otherwise every ticket becomes a card.
            val firstOrNull = multidayTickets?.firstOrNull { ticket -> ticket.name == parkingPass?.ticketTypeName }
            if (firstOrNull != null) {
                showTickets(listOf(firstOrNull.toMultiDayCardItem()), zone.allowFlexiTicketTime)
            } else {
                val tickets = multidayTickets?.map { ticket ->
                    ticket.toMultiDayCardItem()
                }
                tickets?.let {
                    showTickets(tickets, zone.allowFlexiTicketTime)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        //redo initial callback
        uiState?.submitTicketData(parkingOptions)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before onStart, so the pass is ready for the ticket filter there.
        parkingPass = arguments?.getSerializable("arg.parking_pass") as? ParkingPass
    }

    /**
     * Sends the bay number with an optional start time, and does nothing when uiState is null.
     */
    fun sendTicketSelection(bayNumber: String, date: Date?) {
        var _date = date
        uiState?.let {
            if (date != null) {
                val pattern = "MM/dd/yyyy HH:mm"
                val dateFormat = SimpleDateFormat(pattern, Locale.getDefault()) as DateFormat
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                // Both times are compared to the minute in UTC. For example, 10:05:30 and a
                // current time of 10:05:59 both format as the same minute, so the start time
                // becomes null.
                if (dateFormat.format(date) == dateFormat.format(Date())) {
                    _date = null
                }
            } else {
                _date = null
            }
            it.submitTicketData(
                ParkingSessionState(
                    name = bayNumber,
                    startTime = _date
                )
            )
        }
    }

    /**
     * Attaches the adapter, submits the cards, sets the indicator count, then sets up the pager's
     * paging, callback and transformer.
     */
    private fun showTickets(multiDayTickets: List<MultiDayCardItem>, isFlexiTime: Boolean?) {
        with(binding.pager) {
            adapter = this@MultiDayTicketFragment.adapter
        }
        this.adapter.submitList(multiDayTickets)
        binding.pageIndicator.count = this.adapter.itemCount
        //Use ViewPager2 to allow swiping between tickets
        with(binding.pager) {
            adapter = this@MultiDayTicketFragment.adapter
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 3
            // Unregistering first keeps repeated onStart calls from registering the callback
            // twice.
            unregisterOnPageChangeCallback(pageChangeCallback)
            registerOnPageChangeCallback(pageChangeCallback)
            val resource = getResources()
            val pageTransformer = MarginPageTransformer()
            pageTransformer.pageScale = 0.85f
            pageTransformer.marginStart = resource.getDimensionPixelOffset(R.dimen.small)
            pageTransformer.marginEnd = resource.getDimensionPixelOffset(R.dimen.small)
            setPageTransformer(pageTransformer)
        }

        // The date row shows only when the flag is true; null counts as false.
        binding.layout.isVisible = isFlexiTime == true
        if (isFlexiTime == true) {
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            // The button starts out showing today's date.
            val dateString = calendar.formatDate()
            binding.dateButton.text = dateString
            binding.dateButton.isEnabled = isFlexiTime == true
            binding.dateButton.setOnClickListener(ClickHandler(this, 1))
        }
    }
}
