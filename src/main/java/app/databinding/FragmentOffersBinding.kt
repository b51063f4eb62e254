package app.databinding

import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.chip.Chip

/**
 * Views of the offers map screen (OffersFragment), bound after the fragment has checked each one:
 * the map-layers button, the toll-free-parking button, the filter chip, the sign-up/corporate
 * panel (layout, holding the nested nav host), the bottom sheet with its offers list and title.
 */
class FragmentOffersBinding(
    private val rootView: CoordinatorLayout,
    val button: AppCompatImageButton,
    val imageButton: ImageButton,
    val chip: Chip,
    val layout: ConstraintLayout,
    val sheetLayout: LinearLayout,
    val recyclerView: RecyclerView,
    val titleView: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView
}
