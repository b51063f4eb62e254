package com.belrimex.brireza.models

import J7.b_2

/**
 * Property names differ from the annotation keys, and HostTransId keeps its capitalised form.
 */
data class CardPayment(
    @b_2("BankTransRef")
    val bankTransferRef: String,
    @b_2("HostTransId")
    val HostTransId: String)
