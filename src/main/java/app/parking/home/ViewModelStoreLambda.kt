/*
 * Lazily supplies view model pieces for EasyTripFragment: mode 0 returns the activity's store,
 * mode 1 returns its creation extras, and other modes return the fragment itself.
 */
package app.parking.home

import kotlin.jvm.internal.Lambda

class ViewModelStoreLambda(
    val owner: EasyTripFragment,
    val mode: Int
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when(mode) {
            // requireActivity throws if the fragment is not attached, so this must run after
            // attachment.
            1 -> owner.requireActivity().defaultViewModelCreationExtras
            0 -> owner.requireActivity().viewModelStore
            else -> owner
        }
    }

}
