package app.layouts

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.belrimex.brireza.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

/**
 * The call-to-action card include (layout_cta_card) of the map screens: a [message] and a
 * [button] in a card that stays hidden until the screen has something to ask.
 */
class IncludedLayoutBinding private constructor(
    private val rootView: MaterialCardView,
    val message: AppCompatTextView,
    val button: MaterialButton
) : ViewBinding {

    override fun getRoot(): MaterialCardView = rootView

    companion object {

        /** Binds the card include; a missing view is named in the exception. */
        @JvmStatic
        fun bind(view: View): IncludedLayoutBinding {
            var missingId = R.id.text_cta
            val message = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
            if (message != null) {
                missingId = R.id.btn_settings
                val button = ViewBindings.findChildViewById<MaterialButton>(view, missingId)
                if (button != null) {
                    return IncludedLayoutBinding(view as MaterialCardView, message, button)
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
