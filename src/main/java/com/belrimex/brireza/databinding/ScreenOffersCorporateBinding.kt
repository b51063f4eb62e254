package com.belrimex.brireza.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.belrimex.brireza.R
import com.google.android.material.button.MaterialButton

/**
 * Views of layout screen_offers_corporate, the offers tab's overlay for corporate accounts
 * (OffersCorporateFragment): [button] opens the corporate offers address.
 */
class ScreenOffersCorporateBinding private constructor(
    private val rootView: LinearLayout,
    val button: MaterialButton
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /** Binds the overlay's views; a missing view is named in the exception. */
        fun bind(view: View): ScreenOffersCorporateBinding {
            val missingId = R.id.button
            val button = ViewBindings.findChildViewById<MaterialButton>(view, missingId)
            if (button != null) {
                return ScreenOffersCorporateBinding(view as LinearLayout, button)
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
