/*
 * Gson reads an operator's details into this class: branding, contact, locale, licence, pricing
 * plans and vehicle groups.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a missing key leaves it null. Some names differ from their keys,
 * such as brandColorHex for BrandColor and operatorId for Operator.
 */
data class OperatorInfo(
    @SerializedName("AndroidRentalApp") val androidRentalApp: AndroidRentalApp?,
    @SerializedName("BrandColor") val brandColorHex: String?,
    @SerializedName("Language") val language: String?,
    @SerializedName("LicenseUrl") val licenseUrl: String?,
    @SerializedName("LogoUri") val logoUri: String?,
    @SerializedName("Operator") val operatorId: String?,
    @SerializedName("OperatorName") val operatorName: String?,
    @SerializedName("PhoneNumber") val phoneNumber: String?,
    @SerializedName("PricingPlans") val pricingPlans: List<PricingPlan>?,
    @SerializedName("SystemId") val systemId: String?,
    @SerializedName("Timezone") val timezone: String?,
    @SerializedName("VehicleGroups") val vehicleGroups: List<String>?
)
