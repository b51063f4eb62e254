package com.belrimex.brireza.models

import J7.b_2

/**
 * Every property has a default, so an instance can be built with no arguments. Absent values read
 * as 0, 0.0, false, an empty string or an empty list, which look the same as real zero values.
 */
data class TicketRegistered (
    @b_2("TicketId")
     val ticketId: Int = 0,

    @b_2("TicketStatus")
     val ticketStatus: String? = null,

    @b_2("TicketStartTime")
     val ticketStartTime: String = "",

    @b_2("TicketEndTime")
     val ticketEndTime: String = "",

    @b_2("TicketInitiated")
     val ticketInitiated: String? = null,

    @b_2("Duration")
     val duration: Int = 0,

    @b_2("Balance")
     val balance: Double = 0.0,

    @b_2("SmsReminder")
     val isSmsReminder: Boolean = false,

    @b_2("ParkingCost")
     val parkingCost: Double = 0.0,

    @b_2("ZoneName")
     val zoneName: String = "",

    @b_2("VehicleId")
     val vehicleId: Int = 0,

    @b_2("CurrentSmsReminderOption")
     val currentSmsReminderOption: Int = 0,

    @b_2("FreeMinutesApplied")
     val isFreeMinutesApplied: Boolean = false,

    @b_2("ParkingOption")
     val parkingOption: String? = null,

    @b_2("Links")
     val links: List<Link> = ArrayList(),

    @b_2("TicketTypeName")
     val ticketTypeName: String? = null,

    @b_2("Type")
     val type: String? = null
)
