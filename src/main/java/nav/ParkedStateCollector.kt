package nav

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import app.parking.nav.updateParkedTicket
import com.belrimex.brireza.ui.parking.ParkedFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.takeWhile

/**
 * Started by ParkedFragment in onStart: fills in the parked view from the active ticket each time
 * the shared view model's loading state or selected zone changes, until the fragment is stopped.
 */
class ParkedStateCollector(
    private val fragment: ParkedFragment,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        merge(viewModel.isLoading.asFlow(), viewModel.zoneSelectionState.asFlow())
            .takeWhile { fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }
            .collect { updateParkedTicket(fragment) }
    }
}
