package com.belrimex.brireza.ui.profile.history

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrimex.brireza.databinding.HistoryBinding
import flow.collectIn
import history.LoadHistoryAction
import history.ShowMoreAdapter
import app.history.TicketHistoryAdapter
import history.TicketHistoryItem
import app.history.TicketHistoryViewModel
import app.network.BaseActivity
import app.parking.ItemSpacingDecoration
import app.vehicle.sync.EdgeToEdgeHelper

/**
 * Shows ticket history as one list: ticket rows, followed by a single show-more row whose
 * visibility comes from the state.
 */
class ParkingHistoryActivity : BaseActivity() {

    private lateinit var binding: HistoryBinding
    private val viewModel: TicketHistoryViewModel by viewModels()
    private lateinit var historyAdapter: TicketHistoryAdapter
    private lateinit var showMoreAdapter: ShowMoreAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EdgeToEdgeHelper.apply(this)

        binding = HistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        setProgressVisible(false)

        showMoreAdapter = ShowMoreAdapter(object : ShowMoreAdapter.ShowMoreCallback {
            override fun onShowMore() {
                viewModel.loadNextPage()
            }
        })
        historyAdapter = TicketHistoryAdapter(
            object : TicketHistoryAdapter.TicketHistoryCallback {
                override fun onTicketClicked(item: TicketHistoryItem) {
                    val intent = Intent(this@ParkingHistoryActivity, ParkingDetailActivity::class.java).apply {
                        putExtra(ParkingDetailActivity.ARG_TICKET_ID, item.ticket.ticketId)
                    }
                    startActivity(intent)
                }
            }
        )

        binding.list.layoutManager = LinearLayoutManager(this)
        // ConcatAdapter places the show-more rows after all history rows, so the control always
        // stays at the end of the list.
        binding.list.adapter = ConcatAdapter(historyAdapter, showMoreAdapter)
        binding.list.addItemDecoration(ItemSpacingDecoration())

        collectIn(this, viewModel.uiState, ::updateState)

        // Page 1 is requested on every onCreate, including recreation, even though the view model
        // kept by viewModels() survives it.
        viewModel.dispatch(LoadHistoryAction(1))
    }

    /**
     * Each emission redraws the whole screen: the progress bar, the full list through submitList,
     * and the show-more toggle.
     */
    private fun updateState(state: ParkingHistoryState) {
        setProgressVisible(state.loading)
        historyAdapter.submitList(state.history)
        showMoreAdapter.isEnabled = state.showMore
    }
}
