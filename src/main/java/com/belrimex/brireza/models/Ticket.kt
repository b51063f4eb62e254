/*
 * Holds one parking ticket as an immutable value: times kept as text, a duration with its unit,
 * the vehicle, cost, zone and client.
 */
package com.belrimex.brireza.models

/**
 * Every property has a default, so a Ticket can be built without arguments; four text properties
 * also accept null.
 */
data class Ticket(
    val ticketId: Int = 0,
    val ticketTimeStamp: String =  "",
    val ticketStartTime: String =  "",
    val ticketEndTime: String =  "",
    val duration:  Int = 0 ,
    val ticketDurationType: String = "Minute",
    val vehicleId: Int = 0,
    val vehicleLabel: String = "",
    val vehiclePlate: String = "",
    val parkingCost: Double = 0.0,
    val zoneName: String = "",
    val clientName: String = "",
    val ticketTypeName: String? = null,
    val type: String? = null,
    val tripAssetName: String? = null,
    val description: String? = "",
)
