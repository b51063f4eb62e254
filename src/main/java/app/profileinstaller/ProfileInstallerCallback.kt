package app.profileinstaller

import android.app.Activity
import android.content.Intent
import com.belrimex.brireza.ui.signup.PhoneVerificationActivity

/** Sign-up entry of the offers "get started" overlay (ClickRouter 17). */
object ProfileInstallerCallback {

    /**
     * Opens phone verification; [isOnceOffParking] goes on as "isOnceOffParkingArg", which
     * PhoneVerificationActivity reads to pick the once-off parking flow.
     */
    fun startPhoneVerification(activity: Activity, isOnceOffParking: Boolean) {
        val intent = Intent(activity, PhoneVerificationActivity::class.java)
        intent.putExtra("isOnceOffParkingArg", isOnceOffParking)
        activity.startActivity(intent)
    }
}
