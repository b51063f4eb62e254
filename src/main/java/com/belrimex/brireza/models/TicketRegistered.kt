/*
 * Holds a registered ticket as read from JSON, with Gson binding each capitalized key to its
 * property through @SerializedName; start and end times stay raw strings.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

/**
 * Since every parameter has a default, Kotlin also emits a no-argument constructor, so a key
 * absent from the response leaves its property at the default, such as 0, empty string, false or
 * an empty list.
 */
data class TicketRegistered (
    @SerializedName("TicketId")
     val ticketId: Int = 0,

    @SerializedName("TicketStatus")
     val ticketStatus: String? = null,

    @SerializedName("TicketStartTime")
     val ticketStartTime: String = "",

    @SerializedName("TicketEndTime")
     val ticketEndTime: String = "",

    @SerializedName("TicketInitiated")
     val ticketInitiated: String? = null,

    @SerializedName("Duration")
     val duration: Int = 0,

    @SerializedName("Balance")
     val balance: Double = 0.0,

    @SerializedName("SmsReminder")
     val isSmsReminder: Boolean = false,

    @SerializedName("ParkingCost")
     val parkingCost: Double = 0.0,

    @SerializedName("ZoneName")
     val zoneName: String = "",

    @SerializedName("VehicleId")
     val vehicleId: Int = 0,

    @SerializedName("CurrentSmsReminderOption")
     val currentSmsReminderOption: Int = 0,

    @SerializedName("FreeMinutesApplied")
     val isFreeMinutesApplied: Boolean = false,

    @SerializedName("ParkingOption")
     val parkingOption: String? = null,

    @SerializedName("Links")
     val links: List<Link> = ArrayList(),

    @SerializedName("TicketTypeName")
     val ticketTypeName: String? = null,

    @SerializedName("Type")
     val type: String? = null
)
