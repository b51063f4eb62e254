/*
 * Converts response objects into display models, mainly by turning server icon or type codes into
 * drawable resource ids. Each mapping compares the code to an enum's type value and falls back to
 * a default drawable, so an unknown code still yields a model. A plan's information cards and
 * order details are mapped through the converters here in list order.
 */
@file:JvmName("NorsavexDataResponseKt")

package com.belrimex.brireza.models

import com.belrimex.brireza.R

fun SubscriptionPlansResponse.toModel(): SubscriptionPlans = SubscriptionPlans(
        id,
        if (icon == PlanIcon.MONTHLY.type) R.drawable.ic_monthly_norsavex_plan else R.drawable.ic_annual_norsavex_plan,
        heading,
        type,
        smallDescription,
        fullDescription,
        planInformation,
        planInformationCards.map { it.toModel() },
        orderDetailsCardData.map { it.toModel() }
)

fun PlanInformationResponse.toModel() = PlanInformation(
        text,
        if (icon == PlanInformationIcon.EURO_CIRCLE.type) {
            R.drawable.ic_euro_circle_filled
        } else if (icon == PlanInformationIcon.TOLL.type) {
            R.drawable.ic_tag_circle
        } else {
            R.drawable.ic_tick_circle_filled
        }
)

fun VehicleTypeResponse.toModel(): VehicleType {
    // Matches on type rather than an icon field; each vehicle gets a plain and a selected
    // drawable, with car as the fallback.
    return if (type == VehicleTypeIcon.HGV.type) {
        VehicleType(id, type, description, R.drawable.ic_truck_icon, R.drawable.ic_truck_icon_selected)
    } else if (type == VehicleTypeIcon.BUS.type) {
        VehicleType(id, type, description, R.drawable.ic_bus_icon, R.drawable.ic_bus_icon_selected)
    } else if (type == VehicleTypeIcon.VAN.type) {
        VehicleType(id, type, description, R.drawable.ic_van_icon, R.drawable.ic_van_icon_selected)
    } else {
        VehicleType(id, type, description, R.drawable.ic_car_icon, R.drawable.ic_car_icon_selected)
    }
}

fun OrderDetailsResponse.toModel() = OrderDetails(label, description)

fun BenefitsResponse.toModel(): NorsavexBenefits {
    val idRes = when {
        icon == BenefitsIcon.TAG.type -> R.drawable.ic_tag_circle
        icon == BenefitsIcon.TRUCK.type -> R.drawable.ic_norsavex_truck
        icon == BenefitsIcon.FLAG.type -> R.drawable.ic_identifier_flag_large

        else -> R.drawable.ic_car_circle
    }

    // The response's message becomes the benefit title.
    return NorsavexBenefits(message, highlightedMessage, idRes)
}
