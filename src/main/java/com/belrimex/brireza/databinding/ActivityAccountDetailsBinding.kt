package com.belrimex.brireza.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belrimex.brireza.ui.view.BrireZaCell
import com.belrimex.brireza.ui.view.BrireZaField
import com.google.android.material.button.MaterialButton

/**
 * Views of the account details screen (AccountDetailsActivity): [cell] explains how to change
 * the contact details; [deleteAccount] the delete link, shown when the feature is on; [email],
 * [firstName] and [surname] the fields; [saveButton] saves the names.
 */
class ActivityAccountDetailsBinding(
    private val rootView: LinearLayout,
    val cell: BrireZaCell,
    val deleteAccount: TextView,
    val email: BrireZaField,
    val firstName: BrireZaField,
    val surname: BrireZaField,
    val saveButton: MaterialButton
) : ViewBinding {

    override fun getRoot(): View = rootView
}
