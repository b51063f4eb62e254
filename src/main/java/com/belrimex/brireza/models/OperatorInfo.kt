package com.belrimex.brireza.models

import J7.b_2

/**
 * Every field is nullable, so callers must handle any of them being null. Brand color stays a raw
 * string and is never parsed here.
 */
data class OperatorInfo(
    @b_2("AndroidRentalApp") val androidRentalApp: AndroidRentalApp?,
    @b_2("BrandColor") val brandColorHex: String?,
    @b_2("Language") val language: String?,
    @b_2("LicenseUrl") val licenseUrl: String?,
    @b_2("LogoUri") val logoUri: String?,
    @b_2("Operator") val operatorId: String?,
    @b_2("OperatorName") val operatorName: String?,
    @b_2("PhoneNumber") val phoneNumber: String?,
    @b_2("PricingPlans") val pricingPlans: List<PricingPlan>?,
    @b_2("SystemId") val systemId: String?,
    @b_2("Timezone") val timezone: String?,
    @b_2("VehicleGroups") val vehicleGroups: List<String>?
)
