/*
 * Holds the six views of the vehicle picker, found once by bind and then read directly by callers.
 * bind searches for them one at a time in a fixed order and stops at the first one that is absent.
 * The root is kept as the plain View passed in, with no cast, so the layout's root may be of any
 * view type.
 */
package com.belrimex.brireza.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.belrimex.brireza.R
import com.google.android.material.button.MaterialButton

/**
 * Views of layout vehicles_bottomsheet_list_dialog, the vehicle picker (ChangeVehicleFragment).
 */
class VehiclesBottomsheetListDialogBinding private constructor(
    private val rootView: View,
    val backButton: AppCompatImageButton,
    val headerTextView: AppCompatTextView,
    val vehiclesRecyclerView: RecyclerView,
    val addButton: MaterialButton,
    val confirmButton: MaterialButton,
    val cancelButton: MaterialButton
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /** Binds the views of an inflated picker layout; a missing view is named in the exception. */
        fun bind(view: View): VehiclesBottomsheetListDialogBinding {
            // missingId always holds the id being searched for, so whenever a lookup returns null
            // the throw below still names that id. For example, if back_button is found but
            // header_text_view is not, the message names header_text_view.
            var missingId = R.id.back_button
            val backButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, missingId)
            if (backButton != null) {
                missingId = R.id.header_text_view
                val headerTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
                if (headerTextView != null) {
                    missingId = R.id.vehicles_recycler_view
                    val vehiclesRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                    if (vehiclesRecyclerView != null) {
                        missingId = R.id.add_button
                        val addButton = ViewBindings.findChildViewById<MaterialButton>(view, missingId)
                        if (addButton != null) {
                            missingId = R.id.confirm_button
                            val confirmButton = ViewBindings.findChildViewById<MaterialButton>(view, missingId)
                            if (confirmButton != null) {
                                missingId = R.id.cancel_button
                                val cancelButton = ViewBindings.findChildViewById<MaterialButton>(view, missingId)
                                if (cancelButton != null) {
                                    // Reached only when all six lookups returned a view. Because
                                    // the lookups are nested, later ids are never searched once an
                                    // earlier one is missing.
                                    return VehiclesBottomsheetListDialogBinding(
                                        view, backButton, headerTextView, vehiclesRecyclerView,
                                        addButton, confirmButton, cancelButton
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Every failed branch falls through to here, and getResourceName turns the numeric id
            // into its resource name for the message.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
