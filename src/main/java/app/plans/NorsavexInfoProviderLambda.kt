/*
 * Supplies view-model plumbing for NorsavexInfoFragment, chosen by kind. Kind 0 returns the
 * activity's viewModelStore, kind 1 returns its default creation extras, and any other kind
 * returns the fragment's arguments.
 */
package app.plans

import android.os.Bundle
import com.belrimex.brireza.ui.home.norsavex.norsavex_info.NorsavexInfoFragment
import kotlin.jvm.internal.Lambda

class NorsavexInfoProviderLambda(
    private val fragment: NorsavexInfoFragment,
    private val kind: Int
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> return fragment.requireActivity().viewModelStore
            1 -> return fragment.requireActivity().defaultViewModelCreationExtras
            else -> {
                val arguments: Bundle? = fragment.arguments
                // Null arguments throw IllegalStateException naming the fragment instead of
                // returning null.
                checkNotNull(arguments) { "Fragment " + fragment + " has null arguments" }
                return arguments
            }
        }
    }
}
