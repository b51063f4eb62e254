package com.belrimex.brireza.ui.profile.history

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrimex.brireza.databinding.HistoryBinding
import app.extensions.observe
import app.history.HistoryRequest
import history.ShowMoreAdapter
import app.history.TicketHistoryAdapter
import app.briralio.StateHandlerFunction
import app.homeactions.ActionHandler
import app.history.TicketHistoryViewModel
import app.network.BaseActivity
import app.parking.ItemSpacingDecoration
import androidx.activity.enableEdgeToEdge

/**
 * Shows ticket history as one list: ticket rows, followed by a single show-more row whose
 * visibility comes from the state.
 */
class ParkingHistoryActivity : BaseActivity() {

    lateinit var binding: HistoryBinding
    val viewModel: TicketHistoryViewModel by viewModels { viewModelFactory }
    lateinit var historyAdapter: TicketHistoryAdapter
    lateinit var showMoreAdapter: ShowMoreAdapter

    /** Shows the progress while a receipt PDF is written. */
    fun showLoading(loading: Boolean) {
        setProgressVisible(loading)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        binding = HistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        setProgressVisible(false)

        showMoreAdapter = ShowMoreAdapter(object : ShowMoreAdapter.ShowMoreCallback {
            override fun onShowMore() {
                viewModel.listActive(HistoryRequest(showMoreAdapter.page))
            }
        })
        // A row's download button turns its receipt into a PDF (ActionHandler 3).
        historyAdapter = TicketHistoryAdapter(ActionHandler(this, 3))

        binding.list.layoutManager = LinearLayoutManager(this)
        // ConcatAdapter places the show-more rows after all history rows, so the control always
        // stays at the end of the list.
        binding.list.adapter = ConcatAdapter(historyAdapter, showMoreAdapter)
        binding.list.addItemDecoration(ItemSpacingDecoration())

        observe(viewModel._uiState.value, ::updateState)

        // Page 1 is requested on every onCreate, including recreation, even though the view model
        // kept by viewModels() survives it.
        viewModel.listActive(HistoryRequest(1))
    }

    /**
     * Each emission goes to the screen's state handler (StateHandlerFunction): a page is appended
     * to the list, the show-more row follows the paging flags, a failure shows a message.
     */
    private fun updateState(state: Any) {
        StateHandlerFunction(1, this, ParkingHistoryActivity::class.java, "updateState", "updateState(Lapp/history/ViewState;)V", 0, 29).invoke(state)
    }
}
