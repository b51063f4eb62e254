package app.ui.links

/** The outcome of ending a trip (EndTripViewModel.getResultEvents): success with a summary, or an error. */
abstract class EndTripResult
