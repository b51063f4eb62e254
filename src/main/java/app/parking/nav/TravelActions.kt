package app.parking.nav

import app.parking.callbacks.Action2

/**
 * The actions that the travel and parking screens send to TravelViewModel.onAction that carry
 * nothing but their kind.
 */

/** Loads the user's parking tags and attaches each to the vehicle whose plate it carries. */
object LoadTagsEvent : Action2() {
    override fun toString(): String = "LoadTagsEvent"
}

/** Loads the vehicles with their off-street subscriptions, showing progress meanwhile. */
object LoadVehiclesEvent : Action2() {
    override fun toString(): String = "LoadVehiclesEvent"
}

/** Loads the active Q-Park tickets when no nearby zone is known. */
object LoadTicketsEvent : Action2() {
    override fun toString(): String = "LoadTicketsEvent"
}

/** Publishes the list of travel services (parking, car parks, bikes, scooters, car sharing). */
object ShowServicesEvent : Action2() {
    override fun toString(): String = "ShowServicesEvent"
}

/** Publishes every known zone again, sorted, on zoneEvents and vendor. */
object RefreshZoneAction : Action2() {
    override fun toString(): String = "RefreshZoneAction"
}

/** Selects the stored default vehicle again from the current vehicle list. */
object RefreshZoneActionHolder : Action2() {
    override fun toString(): String = "RefreshZoneActionHolder"
}

/** Opens the toll-tag (Norsavex) screen. */
object ShowNorsavexAction : Action2() {
    override fun toString(): String = "ShowNorsavexAction"
}

/** Opens one toll-tag (Norsavex) item. */
data class ShowNorsavexItemAction(val item: Any?) : Action2()

/** Checks the featureNorsavex flag and tells the screens when toll tags are switched off. */
object OptOutSuspend : Action2() {
    override fun toString(): String = "OptOutSuspend"
}
