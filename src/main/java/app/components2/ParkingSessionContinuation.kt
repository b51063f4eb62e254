/*
 * Carries the suspended state of LocationRepositoryOps.startParkingAgainAfterLogin, with session
 * and auth holding values across the suspension; the Suppress lets the file use the
 * library-internal ContinuationImpl and Result.value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.components2

import app.vehicle.sync.LocationRepositoryOps
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import search.RecentSearchesEntity

// Suspension state of LocationRepositoryOps.startParkingAgainAfterLogin.
class ParkingSessionContinuation(continuation: Continuation<Any?>) : ContinuationImpl(continuation) {
    @JvmField var session: VehicleStatements? = null
    @JvmField var auth: RecentSearchesEntity? = null
    @JvmField var result: Any? = null
    @JvmField var stateBits: Int = 0

    public override fun invokeSuspend(obj: Result<Any?>): Any? {
        this.result = obj.value
        // A resume stores the value, sets the top bit of stateBits, then re-enters with this
        // object.
        this.stateBits = this.stateBits or Integer.MIN_VALUE
        return LocationRepositoryOps.startParkingAgainAfterLogin(null, 0, null, this)
    }
}
