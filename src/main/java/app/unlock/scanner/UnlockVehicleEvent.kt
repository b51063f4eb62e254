/*
 * Event carrying an UnlockRequest. Equality and hash depend only on the request, so two events
 * with equal requests are interchangeable; toString labels it UnlockVehicle.
 */
package app.unlock.scanner

import app.events.BaseEvent
import com.belrimex.brireza.models.UnlockRequest

class UnlockVehicleEvent(
    val request : UnlockRequest
) : BaseEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UnlockVehicleEvent) {
            return false
        }
        if (request != other.request) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return request.hashCode()
    }

    override fun toString(): String {
        return "UnlockVehicle(request=" + request + ")"
    }
}
