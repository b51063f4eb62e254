/*
 * Replays one SubscriptionScreen call: all arguments are captured at construction and passed
 * unchanged whenever Compose invokes this object with a Composer.
 */
package app.checkout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.norsavex.viewmodel.AddVehicleViewModel
import com.belrimex.brireza.models.SubscriptionPlans
import com.belrimex.brireza.models.Vehicle

/**
 * Callbacks are stored by reference, so a changed callback takes effect only through a new
 * instance.
 */
class SubscriptionPlanScreenLambda(
    private val viewModel: AddVehicleViewModel,
    private val plans: SubscriptionPlans,
    private val onSearchAddressClicked: () -> Unit,
    private val onAddAddressClicked: () -> Unit,
    private val onBackPressed: () -> Unit,
    private val onAddVehicle: () -> Unit,
    private val onShowBottomNav: (Boolean) -> Unit,
    private val onGetStartedClicked: () -> Unit,
    private val onChangeVehicleClicked: (Vehicle, Int) -> Unit,
    private val onTermsAndConditionsClicked: () -> Unit,
    private val changed: Int
): Function2<Composer, Int, Unit> {
    /**
     * The incoming flag argument is ignored; the saved changed value gets bit 0 set, e.g. 6
     * becomes 7, before updateChangedFlags processes it.
     */
    override fun invoke(composer: Composer, ignoredFlags: Int) {
        // Recomposes the screen with the original change flags
        SubscriptionScreen(
            viewModel,
            plans,
            onSearchAddressClicked,
            onAddAddressClicked,
            onBackPressed,
            onAddVehicle,
            onShowBottomNav,
            onGetStartedClicked,
            onChangeVehicleClicked,
            onTermsAndConditionsClicked,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
