/*
 * Acts as a zero-argument callback shared by many screens. The mode picks a branch that casts
 * target to the type that branch expects, then either returns a value from it or runs an action on
 * it. Most branches return a screen's view model factory. Others fetch a connectivity service,
 * build a marker manager or an erasing paint, read dialog arguments, find a nav host, or trigger
 * actions and return Unit. A target of the wrong type for its mode throws ClassCastException, so
 * each instance must pair a mode with a matching target.
 */
package app.parking.callbacks

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.ConnectivityManager
import androidx.activity.ComponentActivity
import androidx.core.content.getSystemService
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.Job as ActionCallback
import app.checkout.ViewModelActionCallback
import app.datetime.picker.ErrorDialogFragment
import app.map.MapController
import com.google.maps.android.collections.MarkerManager as MarkerIconFactory
import app.network.BaseActivity
import app.places.ui.SearchAddressLambda
import app.signup.handlers.PhoneVerificationLambda
import app.ui.offers.OfferDetailFragment
import app.unlock.scanner.UnlockVehicleController
import com.belrimex.brireza.R
import com.belrimex.brireza.ui.MainActivity
import com.belrimex.brireza.ui.home.MapLayerActivity
import com.belrimex.brireza.ui.home.mobility.submit_photo.SubmitPhotoFragment
import com.belrimex.brireza.ui.home.norsavex.NorsavexFragment
import com.belrimex.brireza.ui.profile.passes.ParkingPassDetailFragment
import com.belrimex.brireza.ui.signup.PersonalDetailsActivity
import com.belrimex.brireza.ui.signup.PrivacyFragment
import com.belrimex.brireza.ui.signup.SecurityQuestionActivity
import com.belrimex.brireza.ui.signup.SignUpElmeLinAmountActivity
import com.belrimex.brireza.ui.signup.SignUpTopUpThresholdActivity
import com.belrimex.brireza.ui.signup.SignupAccountDetailsActivity
import com.belrimex.brireza.ui.signup.SignupSmsRemindersActivity
import com.belrimex.brireza.ui.signup.TermsActivity
import com.belrimex.brireza.ui.splash.SplashActivity
import com.belrimex.brireza.ui.view.ErrorDialogArgs
import com.belrimex.brireza.ui.view.OfferDetailView
import norsavex.delivery.DeliveryDetailsActions

// Shared zero-argument callback; [mode] selects which captured action runs on [target].
class SwitchedFunction0(val target: Any?, val mode: Int) : () -> Any? {

    /**
     * The result is Any?, so callers must cast it back to the type their mode returns. Action
     * branches return Unit, and mode 28 returns null.
     */
    override fun invoke(): Any? = when(mode) {
        0 -> (target as ParkingPassDetailFragment).viewModelFactory
        1 -> (target as PassDetailsFragment).viewModelFactory
        2 -> (target as MainActivity).viewModelFactory
        // getSystemService returns null when the service is unavailable, so this branch can yield
        // null.
        3 -> (target as BaseActivity).getSystemService<ConnectivityManager>()
        4 -> (target as PersonalDetailsActivity).viewModelFactory
        5 -> (target as PrivacyFragment).viewModelFactory
        6 -> (target as SecurityQuestionActivity).viewModelFactory
        7 -> (target as SignUpElmeLinAmountActivity).viewModelFactory
        8 -> (target as SignUpTopUpThresholdActivity).viewModelFactory
        9 -> (target as SignupAccountDetailsActivity).viewModelFactory
        10 -> (target as SignupSmsRemindersActivity).viewModelFactory
        11 -> (target as TermsActivity).viewModelFactory
        12 -> (target as SplashActivity).viewModelFactory
        // Builds a new marker manager on the controller's map on every call, with nothing cached.
        13 -> MarkerIconFactory((target as MapController).googleMap)

        14 -> (target as MapLayerActivity).viewModelFactory
        // The !! throws when the fragment has no arguments or no ErrorDialogArgs under this key.
        15 -> (target as ErrorDialogFragment).arguments?.getParcelable<ErrorDialogArgs>("ARG_ERROR_DIALOG")!!
        16 -> OfferDetailView.revealOffer(target as OfferDetailView)
        17 -> { (target as PhoneVerificationLambda).invoke(); Unit }
        18 -> (target as Function1<String, Unit>).invoke("")
        // Passing false does not force-clear focus that a component has captured.
        19 -> { (target as androidx.compose.ui.focus.FocusManager).clearFocus(false); Unit }

        20 -> (target as SubmitPhotoFragment).viewModelFactory
        21 -> {
            val controller = target as UnlockVehicleController
            // Builds a new eraser paint: the CLEAR xfermode wipes the pixels it draws over, and
            // the stroke width is copied from the controller's current stroke paint.
            Paint().apply {
                strokeWidth = controller.strokePaint.value.strokeWidth
                xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            }
        }
        22 -> (target as OfferDetailFragment).viewModelFactory
        // The cast throws if tollNavHost is missing or is not a NavHostFragment.
        23 -> (target as NorsavexFragment).childFragmentManager.findFragmentById(R.id.tollNavHost) as NavHostFragment
        // Modes 24 and 25 run the same action.
        24 -> { (target as DeliveryDetailsActions).invoke(); Unit }
        25 -> { (target as DeliveryDetailsActions).invoke(); Unit }
        26 -> { (target as ViewModelActionCallback).invoke(); Unit }
        27 -> { (target as ActionCallback).cancel(); Unit }
        28 -> { (target as ComponentActivity).reportFullyDrawn(); null }
        else -> { (target as SearchAddressLambda)(); Unit }
    }
}
