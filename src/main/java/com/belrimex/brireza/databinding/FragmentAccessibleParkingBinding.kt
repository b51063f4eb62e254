package com.belrimex.brireza.databinding

import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belrimex.brireza.ui.view.ParkHeaderView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip

/**
 * Views of the accessible-parking map screen (AccessibleParkingFragment, layout 2131492992, which
 * looks them up itself): the pin-details sheet [bottomSheetFrame] with [availabilityStatus],
 * [availabilityText] and [bookAssistanceButton]; the nearby sheet [nearbyBottomSheetFrame] with
 * [nearbyList]; the header [title], [chevronUp], [filterButton] and [currentLocationButton].
 */
class FragmentAccessibleParkingBinding(
    private val rootView: ConstraintLayout,
    val bottomSheetFrame: ConstraintLayout,
    val bookAssistanceButton: MaterialButton,
    val currentLocationButton: AppCompatImageButton,
    val filterButton: Chip,
    val title: ParkHeaderView,
    val chevronUp: ImageButton,
    val nearbyBottomSheetFrame: LinearLayout,
    val nearbyList: RecyclerView,
    val availabilityStatus: TextView,
    val availabilityText: TextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView
}
