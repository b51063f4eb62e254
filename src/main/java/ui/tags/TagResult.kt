package ui.tags

/**
 * The outcome of adding or ordering an off-street parking tag that TravelViewModel posts to its
 * navigationEvents: the tag went through (OptInSuccess, OptInSuccessWithTagNumber) or the request
 * failed (OrderTagApiError, AddTagApiError) and may be sent again.
 */
sealed class TagResult
