package app.parking2;

/**
 * Common supertype of the ticket-quote results (TicketQuote2, TicketQuoteUnregistered,
 * ErrorResult, ApiError2); callers tell them apart with is/instanceof.
 */
public abstract class ApiErrorResult4 {}
