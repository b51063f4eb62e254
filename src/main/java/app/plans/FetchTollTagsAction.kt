package app.plans

import app.parking.callbacks.Action2

/**
 * Sent once the form checks pass; the view model runs the tag request for the selected tag.
 */
object FetchTollTagsAction : Action2()
