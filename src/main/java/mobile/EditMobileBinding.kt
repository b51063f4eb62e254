package mobile

import android.view.View
import android.widget.LinearLayout
import android.widget.TableLayout
import androidx.viewbinding.ViewBinding
import app.bridge.ToolbarBinding
import com.google.android.material.button.MaterialButton

/**
 * Views of EditMobileActivity's layout: the add button, the table that lists one field per
 * number, and the toolbar, whose title toggles whether the numbers show.
 */
class EditMobileBinding(
    private val rootView: LinearLayout,
    val button: MaterialButton,
    val tableNumbers: TableLayout,
    val toolbar: ToolbarBinding
) : ViewBinding {

    override fun getRoot(): View = rootView
}
