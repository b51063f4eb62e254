/*
 * Enumerates three icon kinds, each paired with a lowercase string type.
 */
package com.belrimex.brireza.models

enum class PlanInformationIcon(
    val type: String
) {
    EURO_CIRCLE("euro_circle"),
    TOLL("toll"),
    PERCENT("percent")
}
