/*
 * Adds the plans screen's rows to a lazy list: a header item with a banner and a title, one row
 * per subscription plan, and a final item holding the benefits. The State values are read while
 * the items are built, so changes to either list rebuild the affected items. Selection is not kept
 * here; each row reports it back through onPlanSelected.
 */
package app.plans

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.TextStyles.typography as AppTypography
import app.widgets.PlanRow
import com.belrimex.brireza.R
import com.belrimex.brireza.models.SubscriptionPlans

fun androidx.compose.foundation.lazy.LazyListScope.PlansListContent(
    plansItems: androidx.compose.runtime.State<List<SubscriptionPlans>>,
    planId: Int,
    onPlanSelected: (SubscriptionPlans) -> Unit,
    benefitsItems: androidx.compose.runtime.State<List<Any>>
) {
    item {
        NorsavexBanner()
        Text(
            stringResource(R.string.plans_title),
            Modifier.padding(16.dp),
            colorResource(R.color.text_dark),
            fontWeight = FontWeight.Medium,
            style = AppTypography.headerStyle
        )
    }
    // Each row is keyed by the plan value itself, so a row stays tied to its plan when the list
    // reorders; planId is passed unchanged to every row.
    items(plansItems.value, key = { it }) { plan -> PlanRow(plan, planId) { onPlanSelected(it) } }
    // All benefits share one item and are rendered with toString, so they scroll as a single block
    // after the last plan.
    item { benefitsItems.value.forEach { benefit -> Text(benefit.toString()) } }
}
