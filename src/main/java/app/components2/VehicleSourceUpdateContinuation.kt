/*
 * Carries the suspended state of VehicleSourceSync.syncVehicle, keeping repository, vehicle and
 * source across the suspension; the Suppress allows the library-internal ContinuationImpl and
 * Result.value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.components2

import app.vehicle.sync.VehicleSourceSync
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.models.VehicleSource
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of VehicleSourceSync.syncVehicle.
class VehicleSourceUpdateContinuation(continuation: Continuation<Any?>) : ContinuationImpl(continuation) {
    @JvmField var repository: VehicleDao? = null
    @JvmField var vehicle: Vehicle? = null
    @JvmField var source: VehicleSource? = null
    @JvmField var result: Any? = null
    @JvmField var stateBits: Int = 0

    public override fun invokeSuspend(obj: Result<Any?>): Any? {
        this.result = obj.value
        // On every resume the top bit of stateBits is set before syncVehicle is re-entered with
        // null arguments and this object.
        this.stateBits = this.stateBits or Integer.MIN_VALUE
        return VehicleSourceSync.syncVehicle(null, null, this)
    }
}
