package offerview

/**
 * The two states of the offer card (OfferDetailView): [getIsLoading] shows the offer with its
 * reveal button; [getSelectedZalreLor] shows the spinner while the offer is redeemed.
 */
enum class OfferCardState {
    getIsLoading,
    getSelectedZalreLor
}
