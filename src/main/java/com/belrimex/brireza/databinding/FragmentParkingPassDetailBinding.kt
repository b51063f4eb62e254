package com.belrimex.brireza.databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.bridge.TaggedHolder
import com.google.android.material.button.MaterialButton

/**
 * Views of layout fragment_parking_pass_detail (ParkingPassDetailFragment): [actionButton]
 * (btn_primary, cancel), [changeVehicleButton], [renewButton] (btn_secondary); [passSummary] the
 * included summary; and the pass's texts: [statusText] (text_pass_header), [amountText],
 * [startText], [ticketTypeText], [endText], [vehicleLabelText], [vehicleRegText], [zoneText].
 */
class FragmentParkingPassDetailBinding(
    private val rootView: ConstraintLayout,
    val actionButton: MaterialButton,
    val changeVehicleButton: AppCompatImageButton,
    val renewButton: MaterialButton,
    val passSummary: TaggedHolder,
    val statusText: AppCompatTextView,
    val amountText: TextView,
    val startText: AppCompatTextView,
    val ticketTypeText: AppCompatTextView,
    val endText: AppCompatTextView,
    val vehicleLabelText: AppCompatTextView,
    val vehicleRegText: AppCompatTextView,
    val zoneText: AppCompatTextView
) : ViewBinding {

    override fun getRoot(): View = rootView
}
