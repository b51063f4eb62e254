/*
 * Carries the suspended state of VehicleSourceSync.deleteVehicle, keeping repository and vehicleId
 * across the suspension; the Suppress allows the library-internal ContinuationImpl and
 * Result.value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.components2

import app.vehicle.sync.VehicleSourceSync
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of VehicleSourceSync.deleteVehicle.
class VehicleDeleteContinuation(continuation: Continuation<Any?>) : ContinuationImpl(continuation) {
    @JvmField var repository: VehicleDao? = null
    @JvmField var vehicleId: Int = 0
    @JvmField var result: Any? = null
    @JvmField var stateBits: Int = 0

    public override fun invokeSuspend(obj: Result<Any?>): Any? {
        this.result = obj.value
        // The top bit of stateBits is set on every resume before deleteVehicle is re-entered.
        this.stateBits = this.stateBits or Integer.MIN_VALUE
        return VehicleSourceSync.deleteVehicle(null, 0, this)
    }
}
