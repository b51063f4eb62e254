/*
 * The handler is chosen by index on every call, and the argument is cast to that handler's
 * parameter type. A value of another type throws a ClassCastException, and an index other than 6,
 * 7 or 8 throws an IllegalArgumentException.
 */
package app.briralio

import app.parking.home.EasyTripFragment
import app.parking.nav.AuthState
import com.belrimex.brireza.models.Vehicle
import kotlin.jvm.internal.FunctionReferenceImpl
import ui.tags.OrderTagEffect

/**
 * Bound reference to one of EasyTripFragment's handlers, as the compiler makes for `::name`;
 * [index] selects it: 6 updateDefaultVehicle, 7 updateState, 8 updateOrderTagEffect.
 */
class BoundFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val index: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * The receiver bound at construction must be an EasyTripFragment. The handler's result is
     * dropped and Unit is returned.
     */
    override fun invoke(p: Any?): Any? {
        val fragment = receiver as EasyTripFragment
        when (index) {
            // Only this cast accepts null, and a null value is passed to the handler. The casts
            // for indexes 7 and 8 fail on null.
            6 -> fragment.updateDefaultVehicle(p as Vehicle?)
            7 -> fragment.updateState(p as AuthState)
            8 -> fragment.updateOrderTagEffect(p as OrderTagEffect)
            else -> throw IllegalArgumentException("No handler for index $index")
        }
        return Unit
    }
}
