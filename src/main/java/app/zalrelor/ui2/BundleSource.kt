package app.zalrelor.ui2

import android.app.Activity
import com.belrimex.brireza.ui.HelpActivity

/** The help links of the parking and Go tabs (ClickRouter 18, ParkingClickListener, GoClickHandler). */
object BundleSource {

    /** Opens the help screen (FAQ, contact, terms and privacy) over [activity]. */
    fun openHelp(activity: Activity) = HelpActivity.start(activity)
}
