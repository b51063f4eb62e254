/*
 * Immutable ticket row value; its generated equality compares all three properties.
 */
package app.briralio

import app.ui.offers.ItemDiffCallback

data class QParkTicketItem(
    val parkingStart: String,
    val qrCode: String?,
    val locationName: String
) {
    companion object {
        val diffCallback = ItemDiffCallback<QParkTicketItem>(3)
    }
}
