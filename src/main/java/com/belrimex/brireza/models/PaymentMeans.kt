/*
 * Mutable Gson model for a payment means: card details, account, top-up amount and threshold,
 * balance and payment type, each under a capitalized JSON key. Every field can be set after
 * construction.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

class PaymentMeans {
    @SerializedName("CVV2")
    var cardCVV: String? = null

    @SerializedName("CardExpiry")
    var cardExpiry: String? = null

    @SerializedName("CardHolderName")
    var cardHolderName: String? = null

    @SerializedName("CardNumber")
    var cardNumber: String? = null

    @SerializedName("PaymentProviderId")
    var paymentProviderId: String? = null

    @SerializedName("Account")
    var account = 0

    @SerializedName("CardType")
    var cardType: String? = null

    @SerializedName("TopUpAmount")
    var topUpAmount = 0

    @SerializedName("TopUpThreshold")
    var topUpThreshold = 0

    @SerializedName("Balance")
    var balance = 0f

    /**
     * Starts as "Card", and keeps that value when the JSON has no PaymentType key.
     */
    @SerializedName("PaymentType")
    var paymentType = "Card"

    /**
     * Starts as a new instance rather than null.
     */
    @SerializedName("Masterpass")
    var masterpass = Masterpass()
}
