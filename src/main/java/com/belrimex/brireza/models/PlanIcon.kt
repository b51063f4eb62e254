/*
 * Plan kinds, each mapped to an icon type string.
 */
package com.belrimex.brireza.models

enum class PlanIcon(val type: String) {
    MONTHLY("calendar"), PAYG("euro")
}
