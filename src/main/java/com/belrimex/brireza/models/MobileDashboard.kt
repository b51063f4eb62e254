/*
 * Maps an account's dashboard JSON: account id, SMS reminder option, active parking subscriptions
 * and tickets, offers, a corporate flag and features.
 */
package com.belrimex.brireza.models

import json.JsonName

data class MobileDashboard(
    @JsonName("GpgAccountId")
    val gpgAccountId: Int,
    @JsonName("SmsReminderOption")
    val smsReminderOption: String,
    @JsonName("ActiveOffStreetParkingSubscriptions")
    val activeOsp: List<String>,
    @JsonName("ActiveTickets")
    val activeTickets: List<DashboardTicket>,
    @JsonName("Offers")
    val offers: List<OfferConcise>,
    @JsonName("IsCorporateAccount")
    val isCorporateAccount: Boolean,
    @JsonName("Features")
    val features: List<FeatureResponse>?
)
