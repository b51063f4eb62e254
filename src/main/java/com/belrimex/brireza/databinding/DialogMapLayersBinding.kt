package com.belrimex.brireza.databinding

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Views of layout dialog_map_layers, the map layers dialog (MapLayersDialog): [closeButton]
 * closes it; [recyclerView] lists the layers with their switches.
 */
class DialogMapLayersBinding(
    private val rootView: ConstraintLayout,
    val closeButton: ImageView,
    val recyclerView: RecyclerView
) : ViewBinding {

    override fun getRoot(): View = rootView
}
