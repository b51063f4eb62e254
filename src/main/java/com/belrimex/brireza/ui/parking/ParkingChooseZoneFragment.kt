/*
 * Lets the user pick a parking zone from a grid. onViewCreated binds the views and posts a
 * runnable to the list, onStart wires the cancel, back and main buttons, and onResume reads the
 * title and ZoneList from the arguments and builds the grid. The column count comes from the
 * widest zone name measured against the screen width. If the list is empty or the first zone has a
 * blank name the fragment pops the back stack, but onResume still finishes setting up the grid.
 */
package com.belrimex.brireza.ui.parking

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network3.BrireZaApi
import app.network.BaseFragment
import app.di.TicketRepository
import app.di.VehicleRepository
import app.unlock.scanner.DispatchRunnable
import grid.CountryListAdapter
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings as ViewLookup
import dagger.android.support.AndroidSupportInjection
import app.bridge.ActivityBinding
import app.parking.nav.TravelViewModel
import app.parking.nav.ZoneClickListener
import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.models.ZoneList
import com.belrimex.brireza.ui.view.ParkingHeaderView
import javax.inject.Inject

class ParkingChooseZoneFragment : BaseFragment(2131493008) {
    val viewModel: TravelViewModel by activityViewModels(
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Non-null only between onViewCreated and onDestroyView; every callback in between
     * dereferences it with !!.
     */
    var binding: ActivityBinding? = null

    @Inject
    lateinit var zoneAdapter: BrireZaApi

    @Inject
    lateinit var settingsStore: TicketRepository

    @Inject
    lateinit var vehiclesStore: VehicleRepository

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        arguments?.let {
            // Header text and button visibility change only when a title argument is present.
            it.getString("title")?.let { title ->
                binding!!.header.title = title

                // When the title equals that string resource the back button is hidden and the
                // action text is shown; any other title gives the reverse.
                val hideBackBtn = (title == getString(2131951839))
                binding!!.header.btnBack.visibility = if (hideBackBtn) View.GONE else View.VISIBLE
                binding!!.actionText.visibility = if (hideBackBtn) View.VISIBLE else View.GONE
            }
        }

        // A missing zone_list argument falls back to an empty ZoneList.
        val zoneList = arguments?.getParcelable<ZoneList>("zone_list") ?: ZoneList()

        val firstZone = zoneList.zones.firstOrNull()
        val zoneTitle = firstZone?.name ?: ""

        // popBackStack does not return from onResume; the code below still runs and builds the
        // grid for whatever list was read.
        if (zoneList.zones.isEmpty() || zoneTitle.isBlank()) {
            NavHostFragment.findNavController(this).popBackStack()
        }

        with(binding!!) {
            actionText.setOnClickListener(ZoneClickListener(this@ParkingChooseZoneFragment, 0))

            // Column count depends on how wide the longest zone name is relative to the screen.
            val spanCount = with(zoneList) {
                when {
                    // A single zone always gets one column.
                    zones.size == 1 -> 1
                    else -> {
                        // Widest name as a fraction of the screen width in pixels.
                        var longestZone = 0f
                        val paint = Paint()
                        // Names are measured at 24sp converted to pixels, so the fraction follows
                        // the device's density and font scale.
                        paint.textSize = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP,
                            24f,
                            requireContext().resources.displayMetrics
                        )
                        zones.forEach { zone ->
                            val zoneLength = paint.measureText(zone.name) / requireContext().resources.displayMetrics.widthPixels
                            if (zoneLength > longestZone) {
                                longestZone = zoneLength
                            }
                        }

                        when {
                            // Example: on a 1080 px wide screen, a widest name of 216 px gives
                            // 0.2, so three or more zones get 3 columns and two zones get 2. A
                            // widest name of 432 px gives 0.4 and 2 columns, and 600 px gives
                            // about 0.56 and 1 column. An empty list skips the single-zone case
                            // and ends with longestZone 0, which gives 2 columns.
                            longestZone < 0.25f -> if (zones.size > 2) 3 else 2
                            longestZone > 0.25f && longestZone < 0.5f -> 2
                            else -> 1
                        }
                    }
                }
            }

            (list as RecyclerView).layoutManager = GridLayoutManager((list as RecyclerView).context, spanCount)
            (list as RecyclerView).adapter = CountryListAdapter(this@ParkingChooseZoneFragment, zoneList.zones)
        }
    }

    override fun onStart() {
        super.onStart()
        binding!!.header.btnCancel.setOnClickListener(ZoneClickListener(this, 1))
        binding!!.header.btnBack.setOnClickListener(ZoneClickListener(this, 2))
        binding!!.button.setOnClickListener(ZoneClickListener(this, 3))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // id tracks the current lookup so the exception below names the first missing view.
        var id = 2131296414
        val button = ViewLookup.findChildViewById<MaterialButton>(view, 2131296414)
        if (button != null) {
            val layout = view as ConstraintLayout
            id = 2131297085
            val header = ViewLookup.findChildViewById<ParkingHeaderView>(view, 2131297085)
            if (header != null) {
                id = 2131297164
                val list = ViewLookup.findChildViewById<RecyclerView>(view, 2131297164)
                if (list != null) {
                    id = 2131297602
                    val actionText = ViewLookup.findChildViewById<AppCompatTextView>(view, 2131297602)
                    if (actionText != null) {
                        id = 2131297605
                        // Required to exist but not kept in the binding.
                        if (ViewLookup.findChildViewById<AppCompatTextView>(view, 2131297605) != null) {
                            id = 2131297609
                            val title = ViewLookup.findChildViewById<AppCompatTextView>(view, 2131297609)
                            if (title != null) {
                                binding = ActivityBinding(layout, button, header, list, actionText, title, 19)
                                list.post(DispatchRunnable(this, 18))
                                return
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
