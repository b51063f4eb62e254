package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

/**
 * One partner offer of the offers feed. mapInfo is absent for an offer with no map pins, and a
 * partner may have no logo.
 */
data class OfferResponse(
    @SerializedName("Id") val id: Int,
    @SerializedName("SettingsTitle") val settingsTitle: String,
    @SerializedName("SettingsIconUrl") val settingsIconUrl: String,
    @SerializedName("Subtitle") val subtitle: String,
    @SerializedName("MapInfo") val mapInfo: MapInfoResponse?,
    @SerializedName("RevealInstruction") val revealInstruction: String,
    @SerializedName("RedeemInstruction") val redeemInstruction: String,
    @SerializedName("RevealImageUrl") val revealImageUrl: String,
    @SerializedName("PartnerLogoUrl") val partnerLogoUrl: String?,
    @SerializedName("TermsAndConditionsUrl") val termsAndConditionsUrl: String
)
