package app.map2

/**
 * The offer detail of [offerId] was closed: it is hidden and, if that offer is still the selected
 * one, the selection is cleared, so the list and the pins show again.
 */
internal fun OffersViewModel.handleCloseOfferDetail(offerId: Int?) {
    if (selectedOffer.value == offerId) {
        selectedOffer.value = null
    }
    detailVisible.value = false
    offerSelection.value = OfferStateNone
}
