package app.vehicle.sync

import android.content.Context
import android.content.Intent
import com.belrimex.brireza.ui.onboarding.OnBoardingActivity

/**
 * Starts onboarding from the parking tab ("get started", ClickRouter 26, and the once-off parking
 * entry of ParkingStartAction), the way the start sequence opens it: without the account-deleted
 * alert.
 */
object OnBoardingLauncher {

    fun start(context: Context) {
        val intent = Intent(context, OnBoardingActivity::class.java)
        intent.putExtra("showDeleteAlertArg", false)
        context.startActivity(intent)
    }
}
