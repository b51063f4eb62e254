/*
 * Serves as a one-argument callback whose behaviour invokeId selects. Cases 0 to 2 treat first as
 * a MediatorLiveData and publish a Triple in which the incoming value takes slot one, two or
 * three, while the other slots are read from the two MutableLiveData sources. The remaining case
 * treats the value as a nullable Vehicle and either forwards it with the license plates of the
 * toll tags or runs a fallback callback.
 */
package app.parking

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.checkout.ViewModelActionCallback
import com.belrimex.brireza.models.ZalreLorItem
import com.belrimex.brireza.models.Vehicle

class SelectionCallback(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val invokeId: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (invokeId) {
            // Cases 0..2 combine the new value with the current values of the two other sources
            0 -> (first as MediatorLiveData<Any?>).setValue(
                Triple(
                    value,
                    (second as MutableLiveData<*>).getValue(),
                    (third as MutableLiveData<*>).getValue(),
                )
            )
            // With invokeId 1, value "B", second holding "A" and third holding "C", the mediator
            // receives Triple("A", "B", "C").
            1 -> (first as MediatorLiveData<Any?>).setValue(
                Triple(
                    (second as MutableLiveData<*>).getValue(),
                    value,
                    (third as MutableLiveData<*>).getValue(),
                )
            )
            2 -> (first as MediatorLiveData<Any?>).setValue(
                Triple(
                    (second as MutableLiveData<*>).getValue(),
                    (third as MutableLiveData<*>).getValue(),
                    value,
                )
            )
            else -> {
                // Every invokeId other than 0 to 2 reaches this branch, so the three fields must
                // hold a function, a list and a callback.
                val vehicle = value as Vehicle?
                val onChangeVehicleClicked =
                    first as (Vehicle, List<String?>) -> Unit
                val tollTags = second as List<ZalreLorItem>
                val callback = third as ViewModelActionCallback
                if (vehicle != null)
                    // The plates come from the toll tag items in their order; a null vehicle
                    // instead triggers the callback with no arguments.
                    onChangeVehicleClicked(vehicle, tollTags.map { it.licensePlate })
                else callback.invoke()
            }
        }
    }
}
