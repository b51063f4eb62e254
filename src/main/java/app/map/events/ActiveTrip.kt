package app.map.events

import com.belrimex.brireza.models.TripDetails
import com.belrimex.brireza.models.state.State

/**
 * The user's running trip, as the mobility map's trip events carry it (MobilityHomeViewModel
 * tripEvents): UiEventHandler 28 shows it with GoFragment.showTripDetails.
 */
data class ActiveTrip(val tripDetails: TripDetails) : State()
