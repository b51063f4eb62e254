package app.bridge

import android.view.View
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.belrimex.brireza.R

/**
 * A root and two views, told apart by [kind]:
 * - 17: the zone-error dialog: its [button] and [message];
 * - 18: the info card include (layout_info_card), made by [bind]: its [titleText] and [infoText].
 */
class IncludeCardBinding(
    @JvmField val root: View,
    @JvmField val first: View,
    @JvmField val second: View,
    @JvmField val kind: Int
) : ViewBinding {

    override fun getRoot(): View = root

    val button: View
        get() = first

    val message: View
        get() = second

    val titleText: View
        get() = first

    val infoText: View
        get() = second

    companion object {

        /** Binds the info card include; a missing view is named in the exception. */
        @JvmStatic
        fun bind(view: View): IncludeCardBinding {
            var missingId = R.id.info_title
            val title = ViewBindings.findChildViewById<View>(view, missingId)
            if (title != null) {
                missingId = R.id.info_text
                val text = ViewBindings.findChildViewById<View>(view, missingId)
                if (text != null) {
                    return IncludeCardBinding(view, title, text, 18)
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
