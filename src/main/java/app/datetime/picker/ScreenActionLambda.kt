/*
 * Holds two untyped arguments and a selector and renders one of six composables when invoked with
 * a Composer. Each call casts arg0 and arg1 to the types its branch expects, so a pair that
 * doesn't match the selector throws ClassCastException. Every branch forwards changed, with its
 * lowest bit set, through updateChangedFlags.
 */
package app.datetime.picker

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.checkout.InfoRow
import app.sheet.DefaultVehicleLambda
import app.zalrelor.ui2.BenefitCard
import app.zalrelor.ui2.SectionHeader
import app.zalrelor.ui2.ZalreLorDetails
import app.zalrelor.ui2.ZalreLorItemCard
import app.zalrelor.ui2.TopBar
import com.belrimex.brireza.models.ZalreLorItem
import com.belrimex.brireza.models.NorsavexBenefits

class ScreenActionLambda(
    val arg0: Any,
    val arg1: Any,
    val changed: Int,
    val selector: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Any selector outside 0..4 renders ZalreLorDetails. The incoming force argument is never read.
     */
    override fun invoke(composer: Composer, force: Int): Unit =
        when (selector) {
            // changed or 1 only sets the lowest bit, so changed 6 becomes 7 and changed 7 stays 7
            // before updateChangedFlags runs.
            0 -> BenefitCard((arg0 as Modifier), (arg1 as NorsavexBenefits), composer, updateChangedFlags(changed or 1))
            1 -> SectionHeader(
                modifier = (arg0 as Modifier),
                title = (arg1 as String),
                composer,
                updateChangedFlags(changed or 1),
            )
            // Selector 2 takes the title first and the back callback second, the reverse of the
            // Modifier-first order of selectors 0 and 1.
            2 -> TopBar(
                title = (arg0 as String),
                onBackClick = (arg1 as () -> Unit),
                composer,
                updateChangedFlags(changed or 1),
            )
            // Selector 3 needs a callback that receives the ZalreLorItem itself, not a no-argument
            // lambda.
            3 -> ZalreLorItemCard(
                item = (arg0 as ZalreLorItem),
                isClicked = (arg1 as (ZalreLorItem) -> Unit),
                composer,
                updateChangedFlags(changed or 1),
            )
            4 -> InfoRow(
                label = (arg0 as String),
                value = (arg1 as String),
                composer,
                updateChangedFlags(changed or 1),
            )
            else -> ZalreLorDetails(
                tagItem = (arg0 as ZalreLorItem),
                onSettingsClick = (arg1 as DefaultVehicleLambda),
                composer,
                updateChangedFlags(changed or 1),
            )
        }
}
