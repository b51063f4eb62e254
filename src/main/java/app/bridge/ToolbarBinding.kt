package app.bridge

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.parking.offstreet.CountySelectionListener
import app.signup.handlers.SignupViewModel
import com.belrimex.brireza.R
import com.belrimex.brireza.databinding.PersonalDetailsBinding
import com.belrimex.brireza.models.CountyData
import com.belrimex.brireza.ui.signup.PersonalDetailsActivity

/**
 * Several small bindings of one shape, told apart by [kind]:
 * - 3: the answer to the county picker of the personal-details step; [root] is its
 *   PersonalDetailsBinding and [primaryView] its PersonalDetailsActivity;
 * - 19: a list row that is a single text view ([root]);
 * - 22: the SMS-reminder row: [root] the row, [primaryView] its switch;
 * - 24: the security-question screen: [root] the layout, then [questionCell], [nextButton],
 *   [answerInput] and [rvSecurityQuestions];
 * - 25: the shared toolbar include (toolbar_layout), made by [bind].
 */
class ToolbarBinding private constructor(
    @JvmField val kind: Int,
    @JvmField val root: Any?,
    @JvmField val primaryView: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?
) : CountySelectionListener {

    // The flag only tells this constructor apart from the primary one.
    constructor(kind: Int, root: Any?, primaryView: Any?, flag: Boolean) :
            this(kind, root, primaryView, null, null, null, null)

    constructor(root: View, questionCell: View, nextButton: View, answerInput: View, list: View, kind: Int) :
            this(kind, root, questionCell, nextButton, answerInput, list, null)

    /** The Toolbar of the include (kind 25). */
    val toolbar: Any?
        get() = root

    val toolbarView: Any?
        get() = root

    /** The toolbar's title text (kind 25). */
    val titleView: Any?
        get() = primaryView

    /** The text action at the toolbar's end, hidden unless a screen shows it (kind 25). */
    val actionView: Any?
        get() = third

    /** The toolbar's close control (kind 25). */
    val closeButton: Any?
        get() = fourth

    /** The toolbar's info button (kind 25). */
    val infoButton: Any?
        get() = fifth

    /** The toolbar's progress indicator (kind 25). */
    val progress: Any?
        get() = sixth

    val questionCell: Any?
        get() = primaryView

    val nextButton: Any?
        get() = third

    val answerInput: Any?
        get() = fourth

    val rvSecurityQuestions: Any?
        get() = fifth

    /**
     * Kind 3: the picked county becomes the city of the sign-up, shown in the city cell. The
     * activity's view model is the one its viewModels() delegate returns, from the same store.
     */
    override fun onCountySelected(county: CountyData) {
        val binding = root as PersonalDetailsBinding
        val activity = primaryView as PersonalDetailsActivity
        binding.cell.setText(county.name)
        ViewModelProvider(activity)[SignupViewModel::class.java].city = county.name
    }

    companion object {

        /** Binds the toolbar include; a missing view is named in the exception. */
        @JvmStatic
        fun bind(view: View): ToolbarBinding {
            var missingId = R.id.textTitle
            val title = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
            if (title != null) {
                missingId = R.id.action_view
                val action = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
                if (action != null) {
                    missingId = R.id.close_button
                    val close = ViewBindings.findChildViewById<View>(view, missingId)
                    if (close != null) {
                        missingId = R.id.btn_info
                        val info = ViewBindings.findChildViewById<View>(view, missingId)
                        if (info != null) {
                            missingId = R.id.progress
                            val progress = ViewBindings.findChildViewById<View>(view, missingId)
                            if (progress != null) {
                                return ToolbarBinding(25, view as Toolbar, title, action, close, info, progress)
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
