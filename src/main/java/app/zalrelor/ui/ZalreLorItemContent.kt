/*
 * Renders one lazy list row by drawing the card for the item at the given index and passing clicks
 * on to the handler it was given.
 */
package app.zalrelor.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.zalrelor.ui2.ZalreLorItemCard
import com.belrimex.brireza.models.ZalreLorItem

class ZalreLorItemContent(
    private val items: ArrayList<ZalreLorItem>,
    private val onZalreLorClicked: (ZalreLorItem) -> Unit,
    private val kind: Int
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Keep the click callback stable until the handler changes
        val onClick = remember(onZalreLorClicked) { { tag: ZalreLorItem -> onZalreLorClicked(tag) } }
        // The index comes from the lazy list's count and must lie within items, or the lookup
        // throws.
        ZalreLorItemCard(item = items[index], onClick)
    }
}
