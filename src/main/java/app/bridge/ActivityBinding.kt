package app.bridge

import android.view.View
import androidx.viewbinding.ViewBinding
import com.belrimex.brireza.ui.view.ParkingHeaderView

/**
 * The screen bindings of one shape: a root and up to six views, told apart by [kind]. The slots
 * in order, per kind:
 * - 9 car-park locations: sheet, backButton, chipContainer;
 * - 11 (three views) vehicles: button, toolbar, content;
 * - 11 (five views) login: first signup, second login, third email, fourth password, fifth the
 *   password switch;
 * - 12 default vehicle: backButton, continueButton, vehicleList;
 * - 14 onboarding: first close button, second root, third indicator, fourth background, fifth pager;
 * - 17 date-time picker: firstButton, secondButton, dayPicker, hourPicker, minutePicker;
 * - 19 choose zone: button (the zone's confirmButton too), header, list, actionText, title;
 * - 20 submit photo: submitButton, retakeButton, photoView, infoContainer, infoText;
 * - 23 offer row: detailsButton, logo, newBadge, subtitle, title;
 * - 0 camera permission (six views, built without a kind): btnAllow, btnSettings, icon, btnBack,
 *   message, title;
 * - 10 help: dialButton, emailButton, privacyCell, termsCell, faqLayout;
 * - 12 (three views, parking-ticket dialog): layoutAddEmailCloseBtn, updateButton, confirmButton;
 * - 25 (four views) web view: button, layout, toolbarBinding, webView.
 */
class ActivityBinding private constructor(
    @JvmField val root: View,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val kind: Int
) : ViewBinding {

    constructor(root: View, first: Any?, second: Any?, third: Any?, kind: Int) :
            this(root, first, second, third, null, null, null, kind)

    constructor(root: View, first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) :
            this(root, first, second, third, fourth, null, null, kind)

    constructor(root: View, first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) :
            this(root, first, second, third, fourth, fifth, null, kind)

    constructor(root: View, first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, sixth: Any?) :
            this(root, first, second, third, fourth, fifth, sixth, 0)

    override fun getRoot(): View = root

    val sheet: Any?
        get() = first

    val backButton: View
        get() = (if (kind == 9) second else first) as View

    val chipContainer: Any?
        get() = third

    val button: View
        get() = first as View

    val toolbar: Any?
        get() = second

    val content: Any?
        get() = third

    val continueButton: View
        get() = second as View

    val vehicleList: Any?
        get() = third

    val firstButton: Any?
        get() = first

    val secondButton: Any?
        get() = second

    val dayPicker: Any?
        get() = third

    val hourPicker: Any?
        get() = fourth

    val minutePicker: Any?
        get() = fifth

    val header: ParkingHeaderView
        get() = second as ParkingHeaderView

    val list: Any?
        get() = third

    val actionText: View
        get() = fourth as View

    val title: Any?
        get() = if (kind == 0) sixth else fifth

    val submitButton: Any?
        get() = first

    val retakeButton: Any?
        get() = second

    val photoView: Any?
        get() = third

    val infoContainer: Any?
        get() = fourth

    val infoText: Any?
        get() = fifth

    val detailsButton: Any?
        get() = first

    val logo: Any?
        get() = second

    val newBadge: Any?
        get() = third

    val subtitle: Any?
        get() = fourth

    val btnAllow: Any?
        get() = first

    val btnSettings: Any?
        get() = second

    val icon: Any?
        get() = third

    val btnBack: Any?
        get() = fourth

    val message: Any?
        get() = fifth

    val dialButton: Any?
        get() = first

    val emailButton: Any?
        get() = second

    val privacyCell: Any?
        get() = third

    val termsCell: Any?
        get() = fourth

    val faqLayout: Any?
        get() = fifth

    val layoutAddEmailCloseBtn: Any?
        get() = first

    val updateButton: Any?
        get() = second

    val confirmButton: Any?
        get() = if (kind == 19) first else third

    val layout: Any?
        get() = second

    val toolbarBinding: Any?
        get() = third

    val webView: Any?
        get() = fourth
}
