/*
 * Dispatches on a fixed case index to do one of two things: build a view binding for one of the
 * app's custom views, or forward two captured values to an activity, callback or view model. Each
 * instance is a zero-argument function. The constructor only stores the case, the captured value
 * and the receiver, and nothing runs until invoke is called. Binding cases inflate a layout into
 * the custom view, look up each required child by ID, and throw a NullPointerException naming the
 * resource if one is absent. Action cases return Unit, case 17 returns a RectF and the fallback
 * returns a ZoneFilter. Both stored values are cast without prior checks, so a case index paired
 * with values of the wrong types fails with ClassCastException at invoke time.
 */
package app.addvehicle

import android.content.Context
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.datetime.picker.TollItemView
import app.map.ZoneSearchFilter
import app.parking.SelectionCallback
import app.parking.nav.OptInQParkAction
import app.parking.nav.OrderTag as OrderTagEvent
import app.parking.search.ZoneFilter
import app.plans.ChangeZalreLorDetails
import app.plans.ZalreLorEffect
import app.plans.UpdateTagApiError
import app.ui.binding.ActionIconBinding
import app.ui.binding.AvatarCardBinding
import app.ui.binding.DetailRowBinding
import app.ui.binding.DualTextBinding
import app.ui.binding.EditFieldHolder
import app.ui.binding.HeaderRowBinding
import app.ui.binding.IconLabelBinding
import app.ui.binding.IconPairBinding
import app.ui.binding.InputRowBinding
import app.ui.binding.LoginFormBinding
import app.ui.binding.NumberPickerBinding
import app.ui.binding.StatusCardBinding
import app.ui.binding.TimeAdjusterBinding
import app.ui.binding.TwoTextHolder
import app.unlock.scanner.UnlockVehicleController
import androidx.viewbinding.ViewBindings as ViewLookup
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.belrimex.brireza.models.LicencePlateValidationStatus
import com.belrimex.brireza.models.OrderTagRequest
import com.belrimex.brireza.models.SubscriptionPlans
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.models.ZoneItem
import com.belrimex.brireza.ui.home.mobility.unlock_vehicle.GraphicOverlay
import com.belrimex.brireza.ui.home.norsavex.toll_tag_details.ZalreLorDetailsFragment
import com.belrimex.brireza.ui.home.travel.car_parks.BriraLioFragment
import com.belrimex.brireza.ui.vehicle.AddVehicleActivity
import com.belrimex.brireza.ui.view.EasyTripCardView
import com.belrimex.brireza.ui.view.EditTextField
import com.belrimex.brireza.ui.view.OffStreetParkingCardView
import com.belrimex.brireza.ui.view.OfferDetailView
import com.belrimex.brireza.ui.view.ParkHeaderView
import com.belrimex.brireza.ui.view.ParkingHeaderView
import com.belrimex.brireza.ui.view.BrireZaCell
import com.belrimex.brireza.ui.view.BrireZaField
import com.belrimex.brireza.ui.view.BrireZaStayAdjuster
import com.belrimex.brireza.ui.view.BrireZaTicketMetadata
import com.belrimex.brireza.ui.view.BrireZaTimeAdjuster
import com.belrimex.brireza.ui.view.PhoneTextView
import com.belrimex.brireza.ui.view.StepCircleView
import com.shawnlin.numberpicker.NumberPicker

/**
 * Deferred action chosen by [caseIndex]: either inflates a custom view's layout and builds its
 * binding, or forwards the captured values to their handler.
 */
class ViewBindingFactory(
    val caseIndex: Int,
    val captured: Any?,
    val receiver: Any?
) : () -> Any {

    /**
     * Builds the exception thrown when a required child is absent. getResourceName turns the
     * numeric ID into its resource name for the message, resolved through the resources of the
     * view that was searched.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    /**
     * Generic types are erased at runtime, so the casts to a function type in case 15 and to
     * List<ZoneItem> in the fallback case cannot be checked here. A value with the wrong type
     * parameters only fails later, when it is called or its elements are read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any = when (caseIndex) {
        // Hands the validation status to the captured activity's submitVehicle; invoke then yields
        // Unit rather than a binding.
        0 -> {
            val activity = captured as AddVehicleActivity
            val vehicleRq = receiver as LicencePlateValidationStatus
            activity.submitVehicle(vehicleRq)
            Unit
        }
        // Two-argument inflate attaches the layout's views directly to the card view and returns
        // it, so every lookup below searches the card itself. Of the five required views, only the
        // number and title text views reach the binding.
        1 -> {
            val t = captured as Context
            val r = receiver as EasyTripCardView
            LayoutInflater.from(t).inflate(2131493161, r)
            // Presence check only: the result is not kept, but a missing view, or one of another
            // class, still stops construction before any binding is made.
            ViewLookup.findChildViewById(r, 2131296400) as AppCompatImageButton? ?: throw missingView(r, 2131296400)
            val tvNumber = ViewLookup.findChildViewById(r, 2131297377) as TextView? ?: throw missingView(r, 2131297377)
            ViewLookup.findChildViewById(r, 2131297435) as AppCompatTextView? ?: throw missingView(r, 2131297435)
            val tvTitle = ViewLookup.findChildViewById(r, 2131297582) as TextView? ?: throw missingView(r, 2131297582)
            ViewLookup.findChildViewById<View>(r, 2131297623) ?: throw missingView(r, 2131297623)
            DualTextBinding(r, tvNumber, tvTitle)
        }
        // Inflating with attachToRoot false takes layout parameters from the field view but
        // returns the layout's own top view. That view is added by hand, and all lookups run under
        // it rather than under the field view.
        2 -> {
            val t = captured as Context
            val r = receiver as EditTextField
            val root1 = LayoutInflater.from(t).inflate(2131493162, r, false)
            r.addView(root1)
            // The inflated root must be a ConstraintLayout. Any other top-level type throws
            // ClassCastException here, after it has already been added to the field view.
            val layout = root1 as ConstraintLayout
            val etInput = ViewLookup.findChildViewById(root1, 2131296672) as TextInputEditText? ?: throw missingView(root1, 2131296672)
            ViewLookup.findChildViewById(root1, 2131297309) as TextInputLayout? ?: throw missingView(root1, 2131297309)
            val tvLabel = ViewLookup.findChildViewById(root1, 2131297423) as AppCompatTextView? ?: throw missingView(root1, 2131297423)
            val tvError = ViewLookup.findChildViewById(root1, 2131297446) as TextView? ?: throw missingView(root1, 2131297446)
            InputRowBinding(layout, etInput, tvLabel, tvError)
        }
        // Same add-then-search pattern as case 2. Because root2 is added before any lookup, a
        // missing child throws while the inflated view is already attached to the toll item.
        3 -> {
            val t = captured as Context
            val r = receiver as TollItemView
            val root2 = LayoutInflater.from(t).inflate(2131493063, r, false)
            r.addView(root2)
            val ivAvatar = ViewLookup.findChildViewById(root2, 2131296871) as ShapeableImageView? ?: throw missingView(root2, 2131296871)
            val ivIcon = ViewLookup.findChildViewById(root2, 2131296872) as AppCompatImageView? ?: throw missingView(root2, 2131296872)
            val tvTitle = ViewLookup.findChildViewById(root2, 2131297469) as TextView? ?: throw missingView(root2, 2131297469)
            // The root is cast to ConstraintLayout only here, after all three children have been
            // found.
            AvatarCardBinding(root2 as ConstraintLayout, ivAvatar, ivIcon, tvTitle)
        }
        // Six children are required. The first image view is checked for presence only, and the
        // binding receives the arrow image and four text views in the order name, distance, price,
        // time.
        4 -> {
            val t = captured as Context
            val r = receiver as OffStreetParkingCardView
            LayoutInflater.from(t).inflate(2131493170, r)
            ViewLookup.findChildViewById(r, 2131296851) as AppCompatImageView? ?: throw missingView(r, 2131296851)
            val ivArrow = ViewLookup.findChildViewById(r, 2131296876) as AppCompatImageView? ?: throw missingView(r, 2131296876)
            val tvName = ViewLookup.findChildViewById(r, 2131297435) as AppCompatTextView? ?: throw missingView(r, 2131297435)
            val tvDistance = ViewLookup.findChildViewById(r, 2131297480) as AppCompatTextView? ?: throw missingView(r, 2131297480)
            val tvPrice = ViewLookup.findChildViewById(r, 2131297481) as AppCompatTextView? ?: throw missingView(r, 2131297481)
            val tvTime = ViewLookup.findChildViewById(r, 2131297482) as AppCompatTextView? ?: throw missingView(r, 2131297482)
            HeaderRowBinding(r, ivArrow, tvName, tvDistance, tvPrice, tvTime)
        }
        // All eight children are required and passed to the binding in lookup order. A view that
        // exists under a listed ID but has another class, for example a button that is not a
        // MaterialButton, fails with ClassCastException rather than the missing-view error.
        5 -> {
            val t = captured as Context
            val r = receiver as OfferDetailView
            LayoutInflater.from(t).inflate(2131493171, r)
            val btnAction = ViewLookup.findChildViewById(r, 2131296451) as MaterialButton? ?: throw missingView(r, 2131296451)
            val btnClose = ViewLookup.findChildViewById(r, 2131296866) as ImageView? ?: throw missingView(r, 2131296866)
            val ivIcon = ViewLookup.findChildViewById(r, 2131296870) as ImageView? ?: throw missingView(r, 2131296870)
            val pbLoader = ViewLookup.findChildViewById(r, 2131297130) as ProgressBar? ?: throw missingView(r, 2131297130)
            val tvFirst = ViewLookup.findChildViewById(r, 2131297397) as TextView? ?: throw missingView(r, 2131297397)
            val tvSecond = ViewLookup.findChildViewById(r, 2131297405) as TextView? ?: throw missingView(r, 2131297405)
            val tvTitle = ViewLookup.findChildViewById(r, 2131297582) as TextView? ?: throw missingView(r, 2131297582)
            val tvSubTitle = ViewLookup.findChildViewById(r, 2131297594) as TextView? ?: throw missingView(r, 2131297594)
            StatusCardBinding(r, btnAction, btnClose, ivIcon, pbLoader, tvFirst, tvSecond, tvTitle, tvSubTitle)
        }
        // The left and right icons and the title are all required and all bound, in that order.
        6 -> {
            val t = captured as Context
            val r = receiver as ParkHeaderView
            LayoutInflater.from(t).inflate(2131493177, r)
            val leftIcon = ViewLookup.findChildViewById(r, 2131296405) as AppCompatImageView? ?: throw missingView(r, 2131296405)
            val rightIcon = ViewLookup.findChildViewById(r, 2131296412) as AppCompatImageView? ?: throw missingView(r, 2131296412)
            val tvTitle = ViewLookup.findChildViewById(r, 2131297582) as AppCompatTextView? ?: throw missingView(r, 2131297582)
            IconPairBinding(r, leftIcon, rightIcon, tvTitle)
        }
        // Looks up the same first icon ID as case 6, but in its own layout. The extra plain View
        // is checked for presence only.
        7 -> {
            val t = captured as Context
            val r = receiver as ParkingHeaderView
            LayoutInflater.from(t).inflate(2131493178, r)
            val icon = ViewLookup.findChildViewById(r, 2131296405) as AppCompatImageView? ?: throw missingView(r, 2131296405)
            val rightButton = ViewLookup.findChildViewById(r, 2131296407) as AppCompatImageView? ?: throw missingView(r, 2131296407)
            val title = ViewLookup.findChildViewById(r, 2131297509) as AppCompatTextView? ?: throw missingView(r, 2131297509)
            ViewLookup.findChildViewById<View>(r, 2131297623) ?: throw missingView(r, 2131297623)
            ActionIconBinding(r, icon, rightButton, title)
        }
        // Nine lookups feed an eight-view binding plus the root; the second image view is checked
        // but not kept.
        8 -> {
            val t = captured as Context
            val r = receiver as BrireZaCell
            LayoutInflater.from(t).inflate(2131493182, r)
            val leftIcon = ViewLookup.findChildViewById(r, 2131296847) as AppCompatImageView? ?: throw missingView(r, 2131296847)
            ViewLookup.findChildViewById(r, 2131296897) as AppCompatImageView? ?: throw missingView(r, 2131296897)
            val title = ViewLookup.findChildViewById(r, 2131297385) as AppCompatTextView? ?: throw missingView(r, 2131297385)
            val subTitle = ViewLookup.findChildViewById(r, 2131297386) as AppCompatTextView? ?: throw missingView(r, 2131297386)
            val label = ViewLookup.findChildViewById(r, 2131297423) as AppCompatTextView? ?: throw missingView(r, 2131297423)
            val rightText = ViewLookup.findChildViewById(r, 2131297475) as TextView? ?: throw missingView(r, 2131297475)
            val locationText = ViewLookup.findChildViewById(r, 2131297479) as AppCompatTextView? ?: throw missingView(r, 2131297479)
            val timeText = ViewLookup.findChildViewById(r, 2131297573) as AppCompatTextView? ?: throw missingView(r, 2131297573)
            // Looked up as a plain View, so any view class under this ID is accepted.
            val divider = ViewLookup.findChildViewById<View>(r, 2131297620) ?: throw missingView(r, 2131297620)
            DetailRowBinding(r, leftIcon, title, subTitle, label, rightText, locationText, timeText, divider)
        }
        // Follows the add-then-search pattern of case 2, and the same ConstraintLayout fills both
        // of the binding's first two arguments.
        9 -> {
            val t = captured as Context
            val r = receiver as BrireZaField
            val root9 = LayoutInflater.from(t).inflate(2131493183, r, false)
            r.addView(root9)
            val vRoot9 = root9 as ConstraintLayout
            val mEtInput9 = ViewLookup.findChildViewById(root9, 2131296672) as TextInputEditText? ?: throw missingView(root9, 2131296672)
            val ivIcon9 = ViewLookup.findChildViewById(root9, 2131296864) as AppCompatImageView? ?: throw missingView(root9, 2131296864)
            val tlLayout9 = ViewLookup.findChildViewById(root9, 2131297309) as TextInputLayout? ?: throw missingView(root9, 2131297309)
            val tvLabel9 = ViewLookup.findChildViewById(root9, 2131297423) as AppCompatTextView? ?: throw missingView(root9, 2131297423)
            // This ID is read as an EditText here but as a TextView in case 2 and an
            // AppCompatTextView in case 11. The expected class depends on each case's own layout.
            val etValue9 = ViewLookup.findChildViewById(root9, 2131297446) as EditText? ?: throw missingView(root9, 2131297446)
            val tvResendOTP9 = ViewLookup.findChildViewById(root9, 2131297522) as TextView? ?: throw missingView(root9, 2131297522)
            LoginFormBinding(vRoot9, vRoot9, mEtInput9, ivIcon9, tlLayout9, tvLabel9, etValue9, tvResendOTP9)
        }
        // Both pickers are BrireZaTimeAdjuster views, the type that case 12 binds. The text view
        // is required but not passed to the binding.
        10 -> {
            val t = captured as Context
            val r = receiver as BrireZaStayAdjuster
            LayoutInflater.from(t).inflate(2131493184, r)
            val firstTimePicker = ViewLookup.findChildViewById(r, 2131296340) as BrireZaTimeAdjuster? ?: throw missingView(r, 2131296340)
            val secondTimePicker = ViewLookup.findChildViewById(r, 2131296341) as BrireZaTimeAdjuster? ?: throw missingView(r, 2131296341)
            ViewLookup.findChildViewById(r, 2131297388) as AppCompatTextView? ?: throw missingView(r, 2131297388)
            TimeAdjusterBinding(r, firstTimePicker, secondTimePicker)
        }
        // Icon, value text and title text are bound; the plain View under the last ID must exist
        // but is not kept.
        11 -> {
            val t = captured as Context
            val r = receiver as BrireZaTicketMetadata
            LayoutInflater.from(t).inflate(2131493185, r)
            val leftIcon = ViewLookup.findChildViewById(r, 2131296865) as AppCompatImageView? ?: throw missingView(r, 2131296865)
            val value = ViewLookup.findChildViewById(r, 2131297446) as AppCompatTextView? ?: throw missingView(r, 2131297446)
            val titleText = ViewLookup.findChildViewById(r, 2131297595) as AppCompatTextView? ?: throw missingView(r, 2131297595)
            ViewLookup.findChildViewById<View>(r, 2131297646) ?: throw missingView(r, 2131297646)
            IconLabelBinding(r, leftIcon, value, titleText)
        }
        // The NumberPicker comes from the shawnlin number picker library and is bound together
        // with its title text.
        12 -> {
            val t = captured as Context
            val r = receiver as BrireZaTimeAdjuster
            LayoutInflater.from(t).inflate(2131493186, r)
            val hourPicker = ViewLookup.findChildViewById(r, 2131297042) as NumberPicker? ?: throw missingView(r, 2131297042)
            val title = ViewLookup.findChildViewById(r, 2131297357) as AppCompatTextView? ?: throw missingView(r, 2131297357)
            NumberPickerBinding(r, hourPicker, title)
        }
        // The LinearLayout is a child inside the phone view and is held alongside the edit text,
        // icon and label.
        13 -> {
            val t = captured as Context
            val r = receiver as PhoneTextView
            LayoutInflater.from(t).inflate(2131493187, r)
            val editText = ViewLookup.findChildViewById(r, 2131296678) as AppCompatEditText? ?: throw missingView(r, 2131296678)
            val mParent = ViewLookup.findChildViewById(r, 2131296713) as LinearLayout? ?: throw missingView(r, 2131296713)
            val icon = ViewLookup.findChildViewById(r, 2131296854) as AppCompatImageView? ?: throw missingView(r, 2131296854)
            val tvLabel = ViewLookup.findChildViewById(r, 2131297394) as AppCompatTextView? ?: throw missingView(r, 2131297394)
            EditFieldHolder(r, editText, mParent, icon, tvLabel)
        }
        // Binds the step number text and the subtitle text under the step view.
        14 -> {
            val t = captured as Context
            val r = receiver as StepCircleView
            LayoutInflater.from(t).inflate(2131493190, r)
            val tvStep = ViewLookup.findChildViewById(r, 2131296900) as TextView? ?: throw missingView(r, 2131296900)
            val tvSubTitle = ViewLookup.findChildViewById(r, 2131297553) as TextView? ?: throw missingView(r, 2131297553)
            TwoTextHolder(r, tvStep, tvSubTitle)
        }
        // Calls the captured function with the plan and returns Unit.
        15 -> {
            val subscribe = captured as (SubscriptionPlans) -> Unit
            val texts2 = receiver as SubscriptionPlans
            subscribe(texts2)
            Unit
        }
        // The receiver is cast as nullable, so a null vehicle passes through to the selection
        // callback unchanged.
        16 -> {
            val componentSelect = captured as SelectionCallback
            val it = receiver as Vehicle?
            componentSelect(it)
            Unit
        }
        // Computes a centred rectangle in the overlay's own pixel coordinates from its current
        // width and height.
        17 -> {
            captured as UnlockVehicleController
            val ov = receiver as GraphicOverlay
            val sx = ov.width.toFloat()
            val sy = ov.height.toFloat()
            // Centered scan box covering 80% of the overlay width and 70% of its height.
            val scanBoxWidthPercent = 80f
            val scanBoxHeightPercent = 70f
            val cx = sx / 2
            val cy = sy / 2
            // bw and bh are half-extents. For a 1000 x 800 overlay, cx = 500, cy = 400, bw = 400
            // and bh = 280, giving RectF(100, 120, 900, 680). Before layout the size is 0, and the
            // rectangle collapses to (0, 0, 0, 0).
            val bw = (sx * scanBoxWidthPercent / 100) / 2
            val bh = (sy * scanBoxHeightPercent / 100) / 2
            RectF(cx - bw, cy - bh, cx + bw, cy + bh)
        }
        // Re-sends the failed update's tag request as a ChangeZalreLorDetails action to the
        // fragment's view model.
        18 -> {
            val components = captured as ZalreLorDetailsFragment
            val components2 = receiver as ZalreLorEffect
            // Only an UpdateTagApiError is accepted here. Any other ZalreLorEffect passed as
            // receiver throws ClassCastException before the event is sent.
            components.viewModel.onAction(ChangeZalreLorDetails((components2 as UpdateTagApiError).tagRequest))
            Unit
        }
        // OrderTagEvent is an import alias for OrderTag from the nav package. It wraps the order
        // request sent to the fragment's parking view model.
        19 -> {
            val components = captured as BriraLioFragment
            val it = receiver as OrderTagRequest
            components.parkingViewModel.onAction(OrderTagEvent(it))
            Unit
        }
        // Wraps the vehicle in an OptInQParkAction for the same parking view model used by case
        // 19.
        20 -> {
            val components = captured as BriraLioFragment
            val veh = receiver as Vehicle
            components.parkingViewModel.onAction(OptInQParkAction(veh))
            Unit
        }
        else -> {
            // Reached for any caseIndex outside 0 to 20, negatives included. The receiver must be
            // a non-null String, or the cast throws.
            val query = receiver as String
            // A null list is replaced by an empty one before filtering. Its elements are not
            // checked to be ZoneItem at this point.
            val zones = captured as ArrayList<*>?
            ZoneFilter((zones ?: emptyList<Any>()) as List<ZoneItem>, query, ZoneSearchFilter(1))
        }
    }
}
