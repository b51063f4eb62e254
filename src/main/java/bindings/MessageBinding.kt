package bindings

import android.view.View
import androidx.viewbinding.ViewBinding
import com.belrimex.brireza.R

/** Binding of a message panel ([root] with one text, [messageView]) that replaces a sheet's content. */
class MessageBinding(
    private val rootView: View,
    val messageView: View
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): MessageBinding = MessageBinding(view, view.findViewById(R.id.message_text))
    }
}
