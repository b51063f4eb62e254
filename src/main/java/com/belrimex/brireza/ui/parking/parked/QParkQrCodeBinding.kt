package com.belrimex.brireza.ui.parking.parked

import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding

/**
 * Views of QParkQrCodeActivity's layout: the close icon ([firstView]), the description
 * ([secondView]), the QR image ([thirdView]), the car park's name ([fourthView]), the start time
 * ([fifthView]) and the help text ([sixthView]). [kind] is the layout's number among the bindings
 * of this shape.
 */
class QParkQrCodeBinding(
    val rootView: ScrollView,
    val firstView: AppCompatImageView,
    val secondView: TextView,
    val thirdView: AppCompatImageView,
    val fourthView: TextView,
    val fifthView: TextView,
    val sixthView: TextView,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
