package app.parking.offstreet

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Views of CountyPickerDialogFragment's layout: the close button ([primary]), the county list
 * ([secondary]) and the search field ([extra], which the row clicks name textField).
 */
class CountyPickerBinding(
    val rootLayout: ConstraintLayout,
    val primary: AppCompatButton,
    val secondary: RecyclerView,
    val extra: AppCompatEditText
) : ViewBinding {
    val textField: AppCompatEditText
        get() = extra

    override fun getRoot(): View = rootLayout
}
