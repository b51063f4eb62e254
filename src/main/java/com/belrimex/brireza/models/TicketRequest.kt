/*
 * Holds a ticket request body that Gson writes under the capitalized keys set by @SerializedName.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

/**
 * Zone, vehicle, plate, reminder flag, coordinates and parking option must be passed; payment
 * defaults to PaymentMethod.Wallet, and with Gson's default settings a null ticket type, start
 * time or card payment is omitted from the JSON.
 */
data class TicketRequest(
        @SerializedName("Duration")
        val duration: Int = 0,

        @SerializedName("ZoneName")
        val zoneName: String,

        @SerializedName("VehicleId")
        val vehicleId: Int,

        @SerializedName("NumberPlate")
        val numberPlate: String,

        @SerializedName("SmsReminder")
        val smsReminder: Boolean,

        @SerializedName("Latitude")
        val latitude: String,

        @SerializedName("Longitude")
        val longitude: String,

        @SerializedName("ParkingOption")
        val parkingOption: String,

        @SerializedName("ApplyFreeParking")
        val applyFreeParking: Boolean = false,

        @SerializedName("TicketTypeName")
        val ticketTypeName: String? = null,

        @SerializedName("TicketStartTime")
        val ticketStartTime: String? = null,

        @SerializedName("PaymentMethod")
        val paymentMethod: PaymentMethod = PaymentMethod.Wallet,

        @SerializedName("CardPayment")
        val cardPayment: CardPayment? = null

)
