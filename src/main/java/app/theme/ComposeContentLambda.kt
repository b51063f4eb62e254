/*
 * Runs one composable body picked by kind, with the value captured at construction. Kinds 0, 1, 4,
 * 6 and 9 call top-level composables with that value, while kinds 2, 3, 5, 7, 8, 10 and every
 * other kind call RenderContent on the captured fragment. Each branch sends the stored changed
 * value, with its lowest bit set, through updateChangedFlags.
 */
package app.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.checkout.PlanDetails
import app.zalrelor.ui2.BenefitList
import app.zalrelor.ui2.ZalreLorAction
import app.zalrelor.ui2.ZalreLorHeader
import app.zalrelor.ui2.NorsavexContainer
import com.belrimex.brireza.ui.home.norsavex.delivery_details.DeliveryDetailsFragment
import com.belrimex.brireza.ui.home.norsavex.order.NorsavexOrderFragment
import com.belrimex.brireza.ui.home.norsavex.order.success.OrderSuccessfulFragment
import com.belrimex.brireza.ui.home.norsavex.search_address.SearchAddressFragment
import com.belrimex.brireza.ui.home.norsavex.toll_tag_details.ZalreLorDetailsFragment
import com.belrimex.brireza.ui.home.norsavex.norsavex_info.NorsavexInfoFragment
import com.belrimex.brireza.ui.home.norsavex.norsavex_tags.NorsavexTagsFragment

class ComposeContentLambda(
    private val changed: Int,
    private val kind: Int,
    private val captured: Any
) : Function2<Composer, Int, Unit> {
    /**
     * The flags argument is unused; only the stored changed value reaches the callee.
     */
    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            // For example, changed = 6 becomes 6 or 1 = 7 before updateChangedFlags. Top-level
            // composables take (value, composer, flags), unlike RenderContent's (flags, composer).
            0 -> NorsavexContainer(captured.cast(), composer, updateChangedFlags(changed or 1))
            1 -> BenefitList(captured.cast(), composer, updateChangedFlags(changed or 1))
            2 -> (captured.cast<DeliveryDetailsFragment>()).RenderContent(
                updateChangedFlags(changed or 1),
                composer
            )
            3 -> (captured.cast<NorsavexOrderFragment>()).RenderContent(updateChangedFlags(changed or 1), composer)
            4 -> PlanDetails(captured.cast(), composer, updateChangedFlags(changed or 1))
            5 -> (captured.cast<OrderSuccessfulFragment>()).RenderContent(updateChangedFlags(changed or 1), composer)
            6 -> ZalreLorAction(captured.cast(), composer, updateChangedFlags(changed or 1))
            7 -> (captured.cast<SearchAddressFragment>()).RenderContent(updateChangedFlags(changed or 1), composer)
            8 -> (captured.cast<ZalreLorDetailsFragment>()).RenderContent(updateChangedFlags(changed or 1), composer)
            9 -> ZalreLorHeader(captured.cast(), composer, updateChangedFlags(changed or 1))
            10 -> (captured.cast<NorsavexInfoFragment>()).RenderContent(updateChangedFlags(changed or 1), composer)
            else -> (captured.cast<NorsavexTagsFragment>()).RenderContent(updateChangedFlags(changed or 1), composer)
        }
    }
}

// Casts the captured value to the type expected at the call site
@Suppress("UNCHECKED_CAST")
private fun <T> Any.cast(): T = this as T
