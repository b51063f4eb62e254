package app.norsavex.viewmodel

import android.view.View as FlagHolder
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.belrimex.brireza.models.SubscriptionPlans
import kotlinx.coroutines.flow.update

// One callback class for several uses; kind selects what it does with its target
class AutocompleteCallback(
    var target: Any?,
    val kind: Int,
) : (Any?) -> Unit {
    /**
     * No target, so invoke only casts the Boolean and changes nothing.
     */
    constructor() : this(null, 1)

    override operator fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 needs a NorsavexViewModel target; any other arg type throws
                // ClassCastException.
                val response = arg as FindAutocompletePredictionsResponse
                (target as NorsavexViewModel).predictions.update { response.autocompletePredictions }
            }
            1 -> {
                val enabled = arg as Boolean
                (target as FlagHolder?)?.isEnabled = enabled
            }
            else -> {
                // Else-kinds need a SubscriptionPlans arg and a no-argument function as target.
                arg as SubscriptionPlans
                @Suppress("UNCHECKED_CAST")
                (target as () -> Unit)()
            }
        }
    }
}
