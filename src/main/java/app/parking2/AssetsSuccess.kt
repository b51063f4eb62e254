package app.parking2

data class AssetsSuccess(
    val freeAssets: List<PaymentAsset>,
    val stations: List<PaymentAsset>,
) : FailureBase() {
    /**
     * Log text uses the short label Success rather than the class name.
     */
    override fun toString(): String = "Success(freeAssets=$freeAssets, stations=$stations)"
}
