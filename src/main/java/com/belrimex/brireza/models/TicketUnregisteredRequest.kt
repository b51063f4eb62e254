/*
 * Carries the fields of a paid ticket booking: zone, duration, calculated cost, plate and its
 * validation status, phone and opt-ins, plus a payment reference, host transaction id and card's
 * last four digits. Each value is named on the wire by its JsonName key rather than its Kotlin
 * name.
 */
package com.belrimex.brireza.models

/**
 * Defaults fill channel "MobileApp", parking type "OopCard", terms opted true, promotions false
 * and an empty email. Duration's default expression builds a new Duration on each construction
 * that omits it. The cost key is used exactly as spelled, so editing that string changes the key
 * name used.
 */
data class TicketUnregisteredRequest constructor(
    @json.JsonName(value = "Duration")
    val duration: com.belrimex.brireza.models.Duration = com.belrimex.brireza.models.Duration(),

    @json.JsonName(value = "ZoneName")
    val zoneName: String,

    @json.JsonName(value = "CalcualtedCost")
    val calculatedCost: Double,

    @json.JsonName(value = "LicencePlateValidationStatus")
    val plateValidationStatus: String,

    @json.JsonName(value = "PhoneNumber")
    val phoneNumber: String,

    @json.JsonName(value = "NumberPlate")
    val numberPlate: String,

    @json.JsonName(value = "IsSmsReminderOpted")
    val smsReminder: Boolean,

    @json.JsonName(value = "HasPromotionalOfferAlertOpted")
    val isPromotionalOfferOpted: Boolean = false,

    @json.JsonName(value = "IsTermAndConditionOpted")
    val isTCOpted: Boolean = true,

    @json.JsonName(value = "EmailAddress")
    val email: String = "",

    @json.JsonName(value = "Channel")
    val channel: String = "MobileApp",

    @json.JsonName(value = "ParkingOption")
    val parkingOption: String,

    @json.JsonName(value = "ParkingType")
    val parkingType: String = "OopCard",

    @json.JsonName(value = "TicketTypeName")
    val ticketTypeName: String? = null,

    @json.JsonName(value = "TicketStartDateTimeUtc")
    val ticketStartTime: String? = null,

    @json.JsonName(value = "GpgPaymentReferenceNumber")
    val gpgRef: String,

    @json.JsonName(value = "GpgHostTransactionId")
    val gpgHostId: String,

    @json.JsonName(value = "LastFourDigits")
    val cardLastFourDigits: String

)
