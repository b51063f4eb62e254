package com.belrimex.brireza.databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * Views of layout list_item_map_layer, one row of the map layers dialog (MapLayerAdapter):
 * [icon] the layer's pin, [toggle] shows or hides the layer, [titleView] its title.
 */
class ListItemMapLayerBinding(
    private val rootView: ConstraintLayout,
    val icon: ImageView,
    val toggle: SwitchMaterial,
    val titleView: TextView
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView
}
