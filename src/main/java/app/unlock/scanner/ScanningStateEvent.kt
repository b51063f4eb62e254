/*
 * Event carrying a ScanningState with value equality on that state, so two events with equal
 * states are equal and hash alike; toString labels it UpdateScanningState.
 */
package app.unlock.scanner

import app.events.BaseEvent

class ScanningStateEvent(val state: ScanningState) : BaseEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ScanningStateEvent) {
            return false
        }
        if (state != other.state) {
            return false
        }
        return true
    }

    /**
     * Only state is hashed, which stays consistent with equals.
     */
    override fun hashCode(): Int {
        return state.hashCode()
    }

    override fun toString(): String {
        return "UpdateScanningState(state=" + state + ")"
    }
}
