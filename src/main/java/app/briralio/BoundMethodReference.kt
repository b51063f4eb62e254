/*
 * Dispatches a bound function reference to one of three fragment handlers: invoke casts the stored
 * receiver to the fragment, picks the handler by index and casts its one argument to that
 * handler's type.
 */
package app.briralio

import app.parking.nav.AuthState
import app.parking.ui.OffStreetParkingFragment
import com.belrimex.brireza.models.BarrierCarPark
import com.belrimex.brireza.models.Vehicle
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to one of OffStreetParkingFragment's handlers, as the compiler makes for
 * `::name`; [index] selects it: 9 onNearbyParkingSelected, 10 updateDefaultVehicle, 11
 * updateState.
 */
class BoundMethodReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val index: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        val fragment = receiver as OffStreetParkingFragment
        when (index) {
            9 -> fragment.onNearbyParkingSelected(p as BarrierCarPark)
            // A null vehicle passes through, since the cast is to a nullable type.
            10 -> fragment.updateDefaultVehicle(p as Vehicle?)
            11 -> fragment.updateState(p as AuthState)
            else -> throw IllegalArgumentException("No handler for index $index")
        }
        // The handlers' results are dropped, so the caller always gets Unit; an unknown index has
        // already thrown.
        return Unit
    }
}
