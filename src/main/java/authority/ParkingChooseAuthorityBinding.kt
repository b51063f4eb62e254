package authority

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belrimex.brireza.ui.view.ParkingHeaderView

/**
 * The views of the choose-authority screen (ParkingChooseAuthorityFragment), looked up by hand in
 * onViewCreated: the header with its cancel button, the list of authorities near the user and the
 * title.
 */
class ParkingChooseAuthorityBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val header: ParkingHeaderView,
    @JvmField val list: RecyclerView,
    @JvmField val title: AppCompatTextView,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = root
}
