package app.parking2;

/**
 * The exception side of the ticket-quote results: a quote result like the others.
 */
public abstract class HandleTicketFlowBase extends ApiErrorResult4 {}
