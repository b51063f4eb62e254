/*
 * Builds a three-section lazy list: active tags, then inactive tags, then a third title that
 * always shows, followed by plan rows. Each section pairs a MapItemSelector key function with a
 * row renderer over the same list. The first two titles appear only when their lists are
 * non-empty. Their item blocks are always added, and an empty list adds no rows.
 */
package app.zalrelor.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.map.MapItemSelector
import app.places.ui.ListItemContent
import com.belrimex.brireza.models.ZalreLorItem

class ZalreLorListContent(
    private val activeTags: ArrayList<ZalreLorItem>,
    private val inactiveTags: ArrayList<ZalreLorItem>,
    private val onZalreLorClicked: (ZalreLorItem) -> Unit,
    private val plansItems: MutableState<List<Any>>,
    private val onPlanSelected: () -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        if (activeTags.isNotEmpty()) {
            scope.item { ZalreLorSectionTitle.FIRST_SECTION(this) }
        }
        val activeKey = MapItemSelector(12)
        val activeContent = ZalreLorItemContent(activeTags, onZalreLorClicked, 0)
        scope.items(
            count = activeTags.size,
            key = { index -> activeKey(activeTags[index])!! },
            itemContent = { index -> activeContent(this, index) }
        )
        if (inactiveTags.isNotEmpty()) {
            scope.item { ZalreLorSectionTitle.SECOND_SECTION(this) }
        }
        val inactiveKey = MapItemSelector(13)
        val inactiveContent = ZalreLorItemContent(inactiveTags, onZalreLorClicked, 1)
        scope.items(
            count = inactiveTags.size,
            key = { index -> inactiveKey(inactiveTags[index])!! },
            itemContent = { index -> inactiveContent(this, index) }
        )
        scope.item { ZalreLorSectionTitle.THIRD_SECTION(this) }
        // The plans state is read once for the whole section
        val plans = plansItems.value
        val planKey = MapItemSelector(14)
        // Plan rows render from the snapshot read above, so count, keys and content all use the
        // same list.
        val planContent = ListItemContent(plans, onPlanSelected, 1)
        scope.items(
            count = plans.size,
            key = { index -> planKey(plans[index])!! },
            itemContent = { index -> planContent(this, index) }
        )
    }

}
