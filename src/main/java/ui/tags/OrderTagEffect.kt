package ui.tags

import com.belrimex.brireza.models.OrderTagRequest

/**
 * What the tag form's view model (app.flow2.BrireZaViewModel) posts to its events once the user
 * has filled in the form: add the tag they hold (AddTag) or order a new one (OrderTagEvent). The
 * screen that hosts the form sends it on to the view model that calls the backend.
 */
sealed class OrderTagEffect

/** The user asked for a new tag to be ordered with this request. */
data class OrderTagEvent(val tag: OrderTagRequest) : OrderTagEffect()
