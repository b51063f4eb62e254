package app.navigation

import android.content.Context
import android.content.Intent
import com.belrimex.brireza.ui.CarParkLocationsActivity

/** Starts screens that several places open. */
object ScreenLauncher {

    /** The car park locations map of one off-street provider ("EasyTrip" or "QPark"). */
    fun openCarParkLocations(context: Context, ospType: String) {
        context.startActivity(
            Intent(context, CarParkLocationsActivity::class.java).putExtra("osp_type", ospType)
        )
    }
}
