/*
 * Pairs each of two statuses with its capitalised string value.
 */
package com.belrimex.brireza.models

enum class ZalreLorStatus(val status : String) {
    PENDING("Pending"),
    ACTIVE("Active")
}
