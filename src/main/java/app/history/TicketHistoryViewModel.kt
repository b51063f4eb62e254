/*
 * Loads one page of ticket history on the IO dispatcher and publishes the outcome as a sequence of
 * states on a single lazily created live-data holder. Each call first posts LoadState(true,
 * false). On success it then posts a HistoryState followed by a LoadState; on failure it posts
 * HistoryError followed by LoadState(false, false). The loader's page parameters are set just
 * before it runs.
 */
package app.history

import app.network.BaseViewModel
import app.parking.SingleEventLiveData
import app.parking.UserPrefs
import app.parking2.HistoryItems
import app.parking2.LoadingResult
import app.parking2.PageParams
import app.parking2.TagQuantityLambda
import app.parking2.TicketHistoryLoader
import app.parking3.IntFactory
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TicketHistoryViewModel(
    val fetchTicketHistoryUseCase: TicketHistoryLoader,
) : BaseViewModel() {
    /**
     * Built from IntFactory(9) the first time value is read; the cast is unchecked, so the element
     * type is not verified at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    val _uiState: Lazy<SingleEventLiveData<Any>> =
        lazy(IntFactory(9) as () -> SingleEventLiveData<Any>)

    fun listActive(request: HistoryRequest) {
        val page = request.page
        // After withContext returns, the coroutine resumes on viewModelScope's dispatcher, so
        // every setValue below runs there rather than on the IO pool.
        viewModelScope.launch {
            _uiState.value.setValue(LoadState(true, false))
            // Stores the requested page on the loader before the call that uses it.
            fetchTicketHistoryUseCase.pageParams = PageParams(page)
            withContext(Dispatchers.IO, TagQuantityLambda(
                fetchTicketHistoryUseCase
            )).also { result ->
                when (result) {
                    is HistoryItems -> {
                        // isPaginated is false only for page 1; page 2 gives true. The history
                        // state is posted before the loading state.
                        _uiState.value.setValue(HistoryState((result.items), page != 1))
                        _uiState.value.setValue(
                            LoadState(
                                false,
                                if ((UserPrefs.isPhoneOnly())) true else result.items.size < 5
                            )
                        )
                    }
                    is LoadingResult -> {
                        // A LoadingResult posts the error marker first, then a loading state with
                        // both flags false.
                        _uiState.value.setValue(HistoryError)
                        _uiState.value.setValue(LoadState(false, false))
                    }
                    else -> {
                        // Any other result type throws inside the launched coroutine.
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
    }
}
