package app.plans

import app.norsavex.viewmodel.PaymentUiEvent

/**
 * Published when the toll tags came back non-empty for a registered user: their vehicles are
 * then saved to the vehicle list.
 */
object VehicleAddedEvent : PaymentUiEvent
