/*
 * A callable bound to a fragment and an index. When invoked, it runs the action the index selects
 * and returns that action's result, or Unit for the submit actions.
 */
package app.parking3

import app.parking.nav.ParkingDurationPagerAdapter

class DeferredAction(
        val owner: ParkingDurationFragment,
        val index: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                owner.submitTicket(null)
                Unit
            }
            1 -> {
                owner.submitTicket(null)
                Unit
            }
            2 -> {
                owner.submitTicket(null)
                Unit
            }
            3 -> {
                owner.submitCurrentTicket()
                Unit
            }
            4 -> owner.viewModelFactory
            5 -> owner.viewModelFactory
            else -> ParkingDurationPagerAdapter(owner.requireActivity(), owner, owner)
        }
    }
}
