package com.belrimex.brireza.models

import J7.b_2

/**
 * Zone, vehicle, plate, reminder flag, coordinates and parking option have no default and must be
 * given. Coordinates are strings, and payment defaults to Wallet with no card payment.
 */
data class TicketRequest(
        @b_2("Duration")
        val duration: Int = 0,

        @b_2("ZoneName")
        val zoneName: String,

        @b_2("VehicleId")
        val vehicleId: Int,

        @b_2("NumberPlate")
        val numberPlate: String,

        @b_2("SmsReminder")
        val smsReminder: Boolean,

        @b_2("Latitude")
        val latitude: String,

        @b_2("Longitude")
        val longitude: String,

        @b_2("ParkingOption")
        val parkingOption: String,

        @b_2("ApplyFreeParking")
        val applyFreeParking: Boolean = false,

        @b_2("TicketTypeName")
        val ticketTypeName: String? = null,

        @b_2("TicketStartTime")
        val ticketStartTime: String? = null,

        @b_2("PaymentMethod")
        val paymentMethod: PaymentMethod = PaymentMethod.Wallet,

        @b_2("CardPayment")
        val cardPayment: CardPayment? = null

)
