/*
 * Callback for the renew pass fragment whose behaviour depends on callbackType. Type 0 refreshes
 * the adapter callback of the renew listener, cast to PassDetailsFragment, when one is set. Any
 * other type removes the fragment from its parent fragment manager.
 */
package app.parking.nav

import app.parking.callbacks.PassDetailsFragment

class ParkingFragmentCallback(
    private val fragment: ParkingRenewPassFragment,
    private val callbackType: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (callbackType) {
            0 -> {
                val renewListener = fragment.renewListener
                if (renewListener != null) {
                    (renewListener as PassDetailsFragment).adapter?.callback?.refresh()
                }
            }

            else -> {
                fragment.parentFragmentManager.beginTransaction().remove(fragment).commit()
            }
        }
    }
}
