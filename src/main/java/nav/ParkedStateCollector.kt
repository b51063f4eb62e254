package nav

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStarted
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
        // onStart launches this before the fragment counts as started: wait for it, so that the
        // first values are shown and the collection ends once the fragment is stopped.
        fragment.lifecycle.withStarted { }
        merge(viewModel.isLoading.asFlow(), viewModel.zoneSelectionState.asFlow())
            .takeWhile { fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }
            .collect { updateParkedTicket(fragment) }
    }
}
