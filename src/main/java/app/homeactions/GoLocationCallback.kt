package app.homeactions

import android.location.Location
import com.google.android.gms.maps.GoogleMap
import app.vehicle.sync.CameraHelper
import com.google.android.gms.maps.model.LatLng
import com.belrimex.brireza.ui.home.mobility.GoFragment

class GoLocationCallback(
    val fragment: GoFragment,
    val assetId: String,
    val selected: Boolean,
) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        val location = input as Location
        // Zoom 16 frames closer than the 15 used in GoResultHandler. selected and assetId travel
        // with the camera move in the holder.
        fragment.googleMap?.animateCamera(CameraHelper.zoomTo(LatLng(location.latitude, location.longitude), 16.0F), object : GoogleMap.CancelableCallback {
            // Once the camera is there, the map is snapshotted for the pitstop screen and the
            // pitstop flow goes on (LocationResultHandler.onSnapshotReady).
            override fun onFinish() {
                fragment.googleMap?.snapshot { LocationResultHandler(fragment, assetId, selected).onSnapshotReady(it) }
            }

            override fun onCancel() {}
        })
        return Unit
    }
}
