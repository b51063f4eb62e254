package travel

import com.google.android.gms.maps.model.LatLng

/** An event of the car parks map (BriraLioFragment, app/ui/links/UiEventHandler's last kind). */
sealed class CarParksEvent

/** The map centres on the car park at [position]. */
data class FocusCarPark(val position: LatLng) : CarParksEvent()
