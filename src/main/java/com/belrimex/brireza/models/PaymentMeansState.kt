/*
 * Closed set of states for loading payment means; only Success carries data.
 */
package com.belrimex.brireza.models

sealed class PaymentMeansState {
    object Fetching: PaymentMeansState()
    data class Success(val paymentMeans: PaymentMeans): PaymentMeansState()
    object Error: PaymentMeansState()
}
