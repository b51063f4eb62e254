package com.belrimex.brireza.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.belrimex.brireza.R

/**
 * Views of layout layout_title_bar, the coloured title bar that the pitstop screens include
 * (view_trip_info): [titleText] its title.
 */
class LayoutTitleBarBinding private constructor(
    private val rootView: ConstraintLayout,
    val titleText: AppCompatTextView
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /** Binds the views of an included title bar; a missing view is named in the exception. */
        fun bind(view: View): LayoutTitleBarBinding {
            val missingId = R.id.titleText
            val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
            if (titleText != null) {
                return LayoutTitleBarBinding(view as ConstraintLayout, titleText)
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
