/*
 * Wraps the arguments for one InfoCard call as a two-argument function. The incoming flags are
 * ignored, and the stored changed value is passed on with its lowest bit set.
 */
package app.plans

import compose.Composer
import compose.ComposerFlags

class CardContentLambda(
    private val iconRes: Int,
    private val title: String,
    private val description: String,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        InfoCard(
            iconRes,
            title,
            description,
            enabled,
            onClick,
            composer,
            ComposerFlags.updateChangedFlags(changed or 1)
        )
    }
}
