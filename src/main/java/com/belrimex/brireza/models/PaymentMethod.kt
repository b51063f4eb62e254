/*
 * Payment choices, each paired with its string form.
 */
package com.belrimex.brireza.models

enum class PaymentMethod(val method: String) {
    Wallet("Wallet"),
    Card("Card")
}
