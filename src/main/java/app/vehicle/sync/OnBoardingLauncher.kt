package app.vehicle.sync

import android.content.Context
import android.content.Intent
import com.belrimex.brireza.ui.onboarding.OnBoardingActivity

/**
 * Starts onboarding from the parking tab ("get started", ClickRouter 26, and the once-off parking
 * entry of ParkingStartAction): without the account-deleted alert, on its action page alone.
 */
object OnBoardingLauncher {

    fun start(context: Context) {
        val intent = Intent(context, OnBoardingActivity::class.java)
        intent.putExtra("showDeleteAlertArg", false)
        // Opened from a "get started" button: onboarding shows only its action page
        // (IntentFlagSupplier 0, OnBoardingAdapter.showAction).
        intent.putExtra("showActionArg", true)
        context.startActivity(intent)
    }
}
