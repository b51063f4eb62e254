package com.belrimex.brireza.databinding

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/**
 * Views of layout activity_map_layer, the map-layer picker (MapLayerActivity), which looks them up
 * itself: [btnClose] closes the screen, [btnDone] saves the two layer checkboxes [cbTaraz] and
 * [cbTraffic], [title] is the coloured heading.
 */
class ActivityMapLayerBinding(
    private val rootView: ConstraintLayout,
    val btnClose: AppCompatImageButton,
    val btnDone: MaterialButton,
    val cbTaraz: AppCompatCheckBox,
    val cbTraffic: AppCompatCheckBox,
    val title: AppCompatTextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView
}
