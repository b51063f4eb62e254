package onboarding

import com.belrimex.brireza.ui.onboarding.OnBoardingActivity

// Reads one of the boolean flags passed to the onboarding screen
class IntentFlagSupplier(val activity: OnBoardingActivity, val kindCode: Int) : () -> Boolean {

    /**
     * kindCode 0 reads showActionArg and any other value reads showDeleteAlertArg. A missing extra
     * reads as false.
     */
    override fun invoke(): Boolean = when (kindCode) {
        0 -> activity.intent.getBooleanExtra("showActionArg", false)
        else -> activity.intent.getBooleanExtra("showDeleteAlertArg", false)
    }
}
