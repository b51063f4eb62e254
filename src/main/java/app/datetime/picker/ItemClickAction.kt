/*
 * A click handler object that passes its item to isClicked only when enabled is true. Clicks while
 * disabled do nothing.
 */
package app.datetime.picker

import com.belrimex.brireza.models.ZalreLorItem

private class ItemClickAction(
    private val item: ZalreLorItem,
    private val isClicked: (ZalreLorItem) -> Unit,
    private val enabled: Boolean
) : () -> Unit {
    override fun invoke() {
        if (enabled) {
            isClicked(item)
        }
    }
}
