package com.belrimex.brireza.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.belrimex.brireza.ui.view.BrireZaField
import com.google.android.material.button.MaterialButton

/**
 * Views of layout activity_edit_card (EditCardActivity) that the screen changes: [button] saves
 * (btn_save_card); [numberField], [cvvField], [expiryField] and [nameField] show the stored card,
 * read-only.
 */
class ActivityEditCardBinding(
    private val rootView: FrameLayout,
    val button: MaterialButton,
    val numberField: BrireZaField,
    val cvvField: BrireZaField,
    val expiryField: BrireZaField,
    val nameField: BrireZaField
) : ViewBinding {

    override fun getRoot(): View = rootView
}
