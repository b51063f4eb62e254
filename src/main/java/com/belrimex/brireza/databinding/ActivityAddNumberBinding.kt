package com.belrimex.brireza.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.belrimex.brireza.ui.view.BrireZaCell
import com.belrimex.brireza.ui.view.BrireZaField
import com.belrimex.brireza.ui.view.PhoneTextView
import com.google.android.material.button.MaterialButton

/**
 * Views of the add-number screen (AddNumberActivity): [button] adds the number, [cell] picks the
 * SMS reminder option, [field] the name and [phone] the number.
 */
class ActivityAddNumberBinding(
    private val rootView: LinearLayout,
    val button: MaterialButton,
    val cell: BrireZaCell,
    val field: BrireZaField,
    val phone: PhoneTextView
) : ViewBinding {

    override fun getRoot(): View = rootView
}
