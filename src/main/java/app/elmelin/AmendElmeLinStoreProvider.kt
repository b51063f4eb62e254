/*
 * Supplies view model plumbing for AmendElmeLinActivity: index 0 returns its viewModelStore, any
 * other index its defaultViewModelCreationExtras.
 */
package app.elmelin

import com.belrimex.brireza.ui.profile.elmelin.AmendElmeLinActivity
import kotlin.jvm.internal.Lambda

class AmendElmeLinStoreProvider(
    @JvmField val activity: AmendElmeLinActivity,
    @JvmField val index: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override operator fun invoke(): Any? {
        return when (index) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
