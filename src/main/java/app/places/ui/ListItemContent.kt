package app.places.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.plans.TitledInfoCard
import app.zalrelor.ui2.GetStarted
import com.belrimex.brireza.models.SubscriptionPlans

/**
 * One plan row of a lazy list: the plan's icon, heading and short description in a card, and
 * under it the "add another toll tag" button (GetStarted, not enabled) that runs [onPlanSelected].
 * The card's own button is left out: TitledInfoCard labels it Retry, for its error uses. [kind]
 * names the list it serves (1: the tags screen's plans section).
 */
class ListItemContent(
    private val items: List<Any>,
    private val onPlanSelected: () -> Unit,
    private val kind: Int
) {
    /**
     * index must lie in 0 until items.size, and the item there must be a SubscriptionPlans.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val plan = items[index] as SubscriptionPlans
        val onClick = remember(onPlanSelected) { { onPlanSelected() } }
        TitledInfoCard(
            img = plan.icon,
            title = plan.heading,
            description = plan.smallDescription,
            isShow = true,
            button = null
        )
        GetStarted(Modifier.fillMaxWidth().padding(horizontal = 16.dp), enabled = false, onGetStartedClicked = onClick)
    }
}
