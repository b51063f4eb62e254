/*
 * Serves as a no-argument callback for AmendElmeLinActivity: index 0 returns its viewModelFactory,
 * and any other index finishes the activity and returns Unit.
 */
package app.elmelin

import com.belrimex.brireza.ui.profile.elmelin.AmendElmeLinActivity

class AmendElmeLinCallback(
    @JvmField val activity: AmendElmeLinActivity,
    @JvmField val index: Int
) : Function0<Any?> {

    override operator fun invoke(): Any? {
        return when (index) {
            0 -> activity.viewModelFactory
            1 -> {
                activity.finish()
                Unit
            }
            else -> {
                activity.finish()
                Unit
            }
        }
    }
}
