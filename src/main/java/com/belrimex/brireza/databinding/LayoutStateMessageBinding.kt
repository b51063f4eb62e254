package com.belrimex.brireza.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.belrimex.brireza.R
import com.google.android.material.button.MaterialButton

/**
 * One included layout_state_message panel (a message with one action button), as the car park map
 * uses it for its opt-in, location, register, progress and message states.
 */
class LayoutStateMessageBinding(
    private val rootView: LinearLayout,
    val messageText: AppCompatTextView,
    val actionButton: MaterialButton,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): LayoutStateMessageBinding = LayoutStateMessageBinding(
            view as LinearLayout,
            view.findViewById(R.id.message_text),
            view.findViewById(R.id.action_button),
        )
    }
}
