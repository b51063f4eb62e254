package app.bindings

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * An included header row: its layout and its main text ([titleText]). [kind] is the layout's
 * number among the bindings of this shape (24, the stay screen's date header).
 */
class HeaderTextBinding(
    val kind: Int,
    val rootView: ConstraintLayout,
    val titleText: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
