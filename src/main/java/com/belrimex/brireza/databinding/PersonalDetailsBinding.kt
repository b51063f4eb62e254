package com.belrimex.brireza.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.belrimex.brireza.R
import com.belrimex.brireza.ui.view.BrireZaCell
import com.belrimex.brireza.ui.view.BrireZaField
import com.google.android.material.button.MaterialButton

/**
 * Views of layout personal_details, the personal-details step of sign-up (PersonalDetailsActivity):
 * [field] the name;
 * [field1] the email;
 * [cell] the city, picked from a list;
 * [button] continue.
 */
class PersonalDetailsBinding private constructor(
    private val rootView: LinearLayout,
    val field: BrireZaField,
    val field1: BrireZaField,
    val cell: BrireZaCell,
    val button: MaterialButton
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /** Inflates the layout without a parent and binds its views. */
        fun inflate(inflater: LayoutInflater): PersonalDetailsBinding = bind(inflater.inflate(R.layout.personal_details, null, false))

        /** Binds the views of an inflated layout; a missing view is named in the exception. */
        fun bind(view: View): PersonalDetailsBinding {
            var missingId = R.id.field
            val field = ViewBindings.findChildViewById<BrireZaField>(view, missingId)
            if (field != null) {
                missingId = R.id.field1
                val field1 = ViewBindings.findChildViewById<BrireZaField>(view, missingId)
                if (field1 != null) {
                    missingId = R.id.cell
                    val cell = ViewBindings.findChildViewById<BrireZaCell>(view, missingId)
                    if (cell != null) {
                        missingId = R.id.button
                        val button = ViewBindings.findChildViewById<MaterialButton>(view, missingId)
                        if (button != null) {
                            return PersonalDetailsBinding(view as LinearLayout, field, field1, cell, button)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
