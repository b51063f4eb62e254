/*
 * Supplies either the fragment's activity view-model store (ids 0 and 2) or its default creation
 * extras (id 1 and every other id), looking the activity up again on each call.
 */
package app.pitstop

import com.belrimex.brireza.ui.home.mobility.pitstop.PitstopFragment
import kotlin.jvm.internal.Lambda

/** Supplies the activity's view-model store or creation extras, selected by [id]. */
public class PitstopStoreProvider(public val fragment: PitstopFragment, public val id: Int) : Lambda<Any>(0), Function0<Any> {
    public override fun invoke(): Any {
        when (id) {
            0 -> return fragment.requireActivity().viewModelStore
            1 -> return fragment.requireActivity().defaultViewModelCreationExtras
            2 -> return fragment.requireActivity().viewModelStore
            else -> return fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
