package app.parking.nav

/**
 * What a TicketData asks to buy: a multi-day ticket starting at a later time, a multi-day ticket
 * starting now, an hourly stay of a chosen length, or nothing yet.
 */
enum class PassType {
    NONE,
    CUSTOM,
    FLEXI_MULTI_DAY,
    NON_FLEXI_MULTI_DAY
}
