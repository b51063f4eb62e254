package barrier

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.briralio.StateHandlerFunction
import app.flow2.BrireZaViewModel
import ui.tags.OrderTagEffect

/**
 * The EasyTrip car parks near the user, whose barriers read the vehicle's EasyTrip tag: a vehicle
 * whose tag has no number yet gets a warning with an add-tag button, and a tag ordered or added
 * in the activity's tag form goes to the travel view model (StateHandlerFunction branches 5 to 8).
 */
class BarrierCarParksSheet : CarParkListSheet("EasyTrip", 5, 6, 7) {

    /** The tag form's view model, shared across the activity as EasyTripFragment shares it. */
    val tagFormViewModel: BrireZaViewModel by viewModels(ownerProducer = { requireActivity() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val updateTagEvent = StateHandlerFunction(
            1, this, BarrierCarParksSheet::class.java, "updateTagEvent", "updateTagEvent(Lui/tags/OrderTagEffect;)V", 0, 8
        )
        // Each form event is delivered once, to one observer, so a tag is never ordered twice.
        tagFormViewModel.events.observe(viewLifecycleOwner) { event -> if (event is OrderTagEffect) updateTagEvent(event) }
    }
}
