/*
 * Holds two transaction reference strings that Gson reads from card payment JSON.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

data class CardPayment(
    @SerializedName("BankTransRef")
    val bankTransferRef: String,
    @SerializedName("HostTransId")
    val HostTransId: String)
