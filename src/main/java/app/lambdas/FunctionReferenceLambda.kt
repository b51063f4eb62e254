package app.lambdas

import app.parking.qpark.QParkVehiclesEffect
import app.parking.qpark.QParkVehiclesState
import com.belrimex.brireza.ui.profile.offstreetparking.q_park.QParkVehiclesActivity
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to a screen's state or effect handler, as the compiler makes for `::updateState`;
 * [index] selects the handler: 4 QParkVehiclesActivity.updateState, 5 its updateEffect.
 */
class FunctionReferenceLambda(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val index: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        when (index) {
            4 -> (receiver as QParkVehiclesActivity).updateState(p as QParkVehiclesState)
            5 -> (receiver as QParkVehiclesActivity).updateEffect(p as QParkVehiclesEffect)
            else -> throw IllegalArgumentException("No handler for index $index")
        }
        return Unit
    }
}
