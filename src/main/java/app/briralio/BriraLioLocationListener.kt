package app.briralio

import android.location.Location
import com.belrimex.brireza.ui.home.travel.car_parks.BriraLioFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Takes the last known location of the device (the map's start and the location button) as the
 * car park map's centre, then moves the camera there (BriraLioCallback kind 1). When [refresh] is
 * set, the car parks near it are fetched again once the camera has arrived. A null location (no
 * recent fix) keeps the centre as it was and still moves the camera to it.
 */
class BriraLioLocationListener(
    private val fragment: BriraLioFragment,
    private val refresh: Boolean
) : OnSuccessListener<Location?> {

    override fun onSuccess(location: Location?) {
        if (location != null) {
            fragment.defaultLocation = LatLng(location.latitude, location.longitude)
        }
        BriraLioCallback(fragment, refresh).onFinish()
    }
}
