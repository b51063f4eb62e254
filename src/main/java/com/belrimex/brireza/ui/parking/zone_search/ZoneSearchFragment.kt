/*
 * Zone search screen: it lists a quick selection of zones taken from the activity-wide parking
 * view model, shows paged search results, and turns search effects into a confirmation dialog,
 * navigation or an error. onViewCreated looks up each required view in turn, builds
 * ZoneSearchBinding, subscribes to the vendor zones, effects and state, attaches the adapters and
 * listeners, and then pushes the current vendor list once. Vendor updates reach SearchViewModel as
 * FetchQuickSearch actions, and its state flows back through updateState into the two adapters.
 * The adapters are created lazily and outlive the view, so the load-state listener is added for
 * each view and removed in onDestroyView. Injection happens in onAttach, before either view model
 * is requested.
 */
package com.belrimex.brireza.ui.parking.zone_search

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.belrimex.brireza.R
import com.belrimex.brireza.models.ConciseZone
import com.belrimex.brireza.ui.view.ParkHeaderView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import com.google.android.material.textfield.TextInputLayout
import backpress.ZoneSearchBackCallback
import app.network.BaseFragment
import app.parking.callbacks.DispatchingClickListener
import app.di.ParkingActionDispatcher
import dagger.android.support.AndroidSupportInjection
import app.parking.search.ZoneSearchBinding
import app.parking.nav.TravelViewModel
import app.zalrelor.ui2.ButtonExtensions
import app.extensions.observe
import androidx.viewbinding.ViewBindings as ViewLookup
import app.parking.FieldTextWatcher
import zonesearch.SearchEditorActionListener
import app.parking.search.SearchResultsAdapter
import app.parking.search.SearchViewModel
import app.parking.search.ZoneAdapter
import app.parking.search.ZoneClickListener
import app.parking.search.ZoneFocusListener
import app.parking.search.ZoneSelectionHandler
import app.parking.search.ZoneSearchProvider
import app.parking.search.AddTagError
import app.parking.search.FetchQuickSearch
import app.parking.search.GoToParkingDuration
import app.parking.search.GoToParkingOptions
import app.parking.search.ParkNowAvailable
import app.parking.search.ParkingOptions
import app.parking.search.ParkingOptionsError
import app.parking.search.QuickSearchState
import app.parking.search.SearchResults
import app.parking.search.ShowParkingPassActive
import app.parking.DialogClickListener
import app.ui.common.parseLondonDate
import java.text.DateFormat
import androidx.navigation.fragment.findNavController
import com.belrimex.brireza.models.state.State
import com.belrimex.brireza.models.toZoneItem
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import timber.log.Timber
import androidx.paging.CombinedLoadStates

class ZoneSearchFragment : BaseFragment(R.layout.dialog_zone_search) {
    /**
     * Filled at the end of a successful onViewCreated and nulled in onDestroyView; the listeners
     * built there capture the binding that was current at that moment.
     */
    var binding: ZoneSearchBinding? = null
    /**
     * Scoped to this fragment, whereas parkingViewModel is scoped to the activity and shared with
     * other screens; both need viewModelFactory, which onAttach injects.
     */
    val zoneSearchViewModel: SearchViewModel by viewModels { viewModelFactory }
    val parkingViewModel: TravelViewModel by activityViewModels { viewModelFactory }
    /**
     * Passed as the zone argument of the parking-duration navigation on ParkNowAvailable, where it
     * may be null.
     */
    var conciseZone: ConciseZone? = null
    /**
     * Kept so onDestroyView can remove exactly the listener that was added, since the adapter
     * itself survives the view.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    /** The shared parking view model, as the zone-selection handling (StateHandlerFunction) reads it. */
    val viewModel: TravelViewModel get() = parkingViewModel

    /**
     * Lazy, so it is built once per fragment instance and kept across view recreations; its
     * ZoneSelectionHandler gets index 1, and the one in zoneAdapter gets 0.
     */
    val searchAdapter by lazy {
        SearchResultsAdapter(ZoneSelectionHandler(1, this))
    }

    /**
     * Also created once per fragment; its selection handler is built with index 0, which sets it
     * apart from the search-results one.
     */
    val zoneAdapter by lazy {
        ZoneAdapter(
            ZoneSelectionHandler(
                0, this
            )
        )
    }

    /** The adapter of the paged search results. */
    val zonePagingAdapter get() = searchAdapter

    /** The adapter of the quick selection (recent and nearby zones). */
    val recentZonesAdapter get() = zoneAdapter

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelFactory is set before any view model
        // delegate or restored child could use it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // Registered with the fragment as lifecycle owner, so the back callback is removed with
        // the fragment and stays active across view recreations.
        requireActivity().onBackPressedDispatcher.addCallback(
            this, ZoneSearchBackCallback(this, 5)
        )
    }

    override fun onDestroyView() {
        // Runs before the binding is nulled, while the view is still present.
        view?.let { ButtonExtensions.clear(it) }
        // Without this removal, the long-lived adapter would keep calling a listener that holds
        // the destroyed binding and this fragment's old views.
        loadStateListener?.let { searchAdapter.removeLoadStateListener(it) }
        loadStateListener = null
        // Nulled only after the listener removal, since that listener captured this binding.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The id of the first required view that is missing ends up in the thrown message.
        var missingId = R.id.button
        val button = ViewLookup.findChildViewById(view, R.id.button) as MaterialButton?
        if (button != null) {
            // The root is cast only after the button is found; a root that is not a
            // ConstraintLayout throws ClassCastException instead of the missing-view error.
            val layout = view as ConstraintLayout
            missingId = R.id.searchInput
            val searchInput = ViewLookup.findChildViewById(view, R.id.searchInput) as TextInputEditText?
            if (searchInput != null) {
                missingId = R.id.group
                val group = ViewLookup.findChildViewById(view, R.id.group) as Group?
                if (group != null) {
                    missingId = R.id.image
                    // image, searchInputLayout and label are only checked for presence here; label
                    // is looked up again when the binding is filled.
                    if (ViewLookup.findChildViewById(view, R.id.image) as AppCompatImageView? != null) {
                        missingId = R.id.header
                        val header = ViewLookup.findChildViewById(view, R.id.header) as ParkHeaderView?
                        if (header != null) {
                            missingId = R.id.zoneRecycler
                            val zoneRecycler = ViewLookup.findChildViewById(view, R.id.zoneRecycler) as RecyclerView?
                            if (zoneRecycler != null) {
                                missingId = R.id.searchRecycler
                                val searchRecycler = ViewLookup.findChildViewById(view, R.id.searchRecycler) as RecyclerView?
                                if (searchRecycler != null) {
                                    missingId = R.id.searchInputLayout
                                    if (ViewLookup.findChildViewById(view, R.id.searchInputLayout) as TextInputLayout? != null) {
                                        missingId = R.id.titleText
                                        val titleText = ViewLookup.findChildViewById(view, R.id.titleText) as TextView?
                                        if (titleText != null) {
                                            missingId = R.id.label
                                            if (ViewLookup.findChildViewById(view, R.id.label) as AppCompatTextView? != null) {
                                                missingId = R.id.messageText
                                                val messageText =
                                                    ViewLookup.findChildViewById(view, R.id.messageText) as AppCompatTextView?
                                                if (messageText != null) {
                                                    missingId = R.id.hintText
                                                    val hintText =
                                                        ViewLookup.findChildViewById(view, R.id.hintText) as AppCompatTextView?
                                                    if (hintText != null) {
                                                        // Built only after every lookup succeeded, so each
                                                        // field except label is known to be non-null.
                                                        binding = ZoneSearchBinding().apply {
                                                            this.root = layout
                                                            this.button = button
                                                            this.searchInput = searchInput
                                                            this.group = group
                                                            this.header = header
                                                            this.zoneRecycler = zoneRecycler
                                                            this.searchRecycler = searchRecycler
                                                            this.titleText = titleText
                                                            this.messageText = messageText
                                                            this.hintText = hintText
                                                            this.label = ViewLookup.findChildViewById(view, R.id.label) as AppCompatTextView?
                                                        }

                                                        // Vendor zones feed the quick selection, effects go
                                                        // to updateEffect, and state goes to updateState.
                                                        observe(parkingViewModel.vendor, ::updateConciseZonesState)
                                                        observe(zoneSearchViewModel.effects(), ::updateEffect)
                                                        observe(
                                                            zoneSearchViewModel.state, ::updateState
                                                        )

                                                        (binding!!.searchRecycler as RecyclerView).adapter = searchAdapter
                                                        (binding!!.zoneRecycler as RecyclerView).adapter = zoneAdapter
                                                        // The adapter outlives the view, so its listener is
                                                        // removed in onDestroyView and added here bound to the new binding.
                                                        val listener: (CombinedLoadStates) -> Unit = ParkingActionDispatcher(8, binding!!, this)::invoke
                                                        loadStateListener = listener
                                                        // Added after the previous view's listener was
                                                        // removed in onDestroyView, so only one listener is
                                                        // attached at a time.
                                                        searchAdapter.addLoadStateListener(listener)

                                                        (binding!!.header as ParkHeaderView).btnCancel.setOnClickListener(ZoneClickListener(1, this))
                                                        (binding!!.header as ParkHeaderView).btnBack.setOnClickListener(ZoneClickListener(2, this))
                                                        (binding!!.titleText as TextView).setOnClickListener(
                                                            DispatchingClickListener(
                                                                23, binding!!, this
                                                            )
                                                        )
                                                        (binding!!.searchInput as TextInputEditText).apply {
                                                            // Focus, editor-action and text listeners are
                                                            // attached to the input each time the view is
                                                            // created; the text watcher gets this fragment with
                                                            // case 5.
                                                            onFocusChangeListener = ZoneFocusListener(binding!!, this@ZoneSearchFragment)
                                                            setOnEditorActionListener(SearchEditorActionListener())
                                                            addTextChangedListener(FieldTextWatcher(this@ZoneSearchFragment, 5))
                                                        }

                                                        (binding!!.button as MaterialButton).setOnClickListener(
                                                            ZoneClickListener(
                                                                0, this
                                                            )
                                                        )

                                                        // Pushes the current vendor list immediately; a null
                                                        // value becomes an empty list, which still sends a
                                                        // FetchQuickSearch with no zones.
                                                        updateConciseZonesState(
                                                            (
                                                                parkingViewModel.vendor.value ?: emptyList()
                                                            )
                                                        )
                                                        // Returning here skips the missing-view exception,
                                                        // which is reached only when a lookup failed.
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null; missingId names the first view that failed.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The zones near the user (or of the last zone search on the map) make the quick selection.
     */
    fun updateConciseZonesState(zones: List<ConciseZone>) {
        // Each ConciseZone becomes one zone item in input order, so three vendor zones produce a
        // three-item quick search.
        zoneSearchViewModel.handleAction(FetchQuickSearch(zones.map { it.toZoneItem("") }))
    }

    fun updateState(state: State) {
        // Only these two state types change the screen; any other State is ignored.
        when (state) {
            is QuickSearchState -> zoneAdapter.submitList(state.zones)
            // Tied to the view lifecycle, as the empty page submitted when a zone is picked.
            is SearchResults -> searchAdapter.submitData(viewLifecycleOwner.lifecycle, state.results)
        }
    }

    /**
     * An active pass for the zone asks first whether to buy another ticket; DialogClickListener
     * then fetches the zone's options. Navigation that fails (the screen is no longer the current
     * destination) is logged, not thrown.
     */
    fun updateEffect(effect: AddTagError) {
        // Only IllegalArgumentException is caught; any other exception from the dialog or
        // navigation still propagates.
        try {
            // ShowParkingPassActive shows a dialog whose positive button leads on through
            // DialogClickListener, while the negative button only dismisses it.
            when (effect) {
                is ShowParkingPassActive -> MaterialAlertDialogBuilder(requireContext())
                    .setTitle(2131951897)
                    .setMessage(getString(2131951896, effect.parkingPass.parkingEnd?.parseLondonDate()?.let { DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(it) }))
                    .setPositiveButton(2131951656, DialogClickListener(4, this, effect.zone))
                    .setNegativeButton(2131951804, null)
                    .show()
                is ParkingOptions -> findNavController().navigate(GoToParkingOptions(effect.state))
                is ParkNowAvailable -> {
                    // The tab name is set on the shared view model before navigating, so it is
                    // already in place when navigation starts.
                    parkingViewModel.selectedTabName = "ParkNow"
                    // The destination receives conciseZone, a null second argument and true.
                    findNavController().navigate(GoToParkingDuration(conciseZone, null, true))
                }
                is ParkingOptionsError -> showErrorPair(R.string.application_error_title, R.string.server_error_message)
            }
        } catch (e: IllegalArgumentException) {
            // The failure is logged as a warning, and the screen stays as it was.
            Timber.w(e, "Failed to navigate from zone search")
        }
    }
}
