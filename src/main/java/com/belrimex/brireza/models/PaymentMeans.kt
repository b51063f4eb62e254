package com.belrimex.brireza.models

import J7.b_2

/**
 * Every field has a default, so a new instance has Card type, zero amounts and a fresh Masterpass.
 */
class PaymentMeans {
    @b_2("CVV2")
    var cardCVV: String? = null

    @b_2("CardExpiry")
    var cardExpiry: String? = null

    @b_2("CardHolderName")
    var cardHolderName: String? = null

    @b_2("CardNumber")
    var cardNumber: String? = null

    @b_2("PaymentProviderId")
    var paymentProviderId: String? = null

    @b_2("Account")
    var account = 0

    @b_2("CardType")
    var cardType: String? = null

    @b_2("TopUpAmount")
    var topUpAmount = 0

    @b_2("TopUpThreshold")
    var topUpThreshold = 0

    @b_2("Balance")
    var balance = 0f

    /**
     * This is the same text as PaymentMethod.Card's method string.
     */
    @b_2("PaymentType")
    var paymentType = "Card"

    @b_2("Masterpass")
    var masterpass = Masterpass()
}
