package com.belrimex.brireza.databinding

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

/**
 * Views of layout activity_debug_logs (DebugLogsActivity): [openButton] opens the log file,
 * [shareIcon] shares it; [logCard] shows its [dateText] and [detailsText] (name and size);
 * [emptyText] shows when there is no log.
 */
class ActivityDebugLogsBinding(
    private val rootView: ConstraintLayout,
    val openButton: MaterialButton,
    val shareIcon: ImageView,
    val logCard: MaterialCardView,
    val dateText: AppCompatTextView,
    val detailsText: AppCompatTextView,
    val emptyText: AppCompatTextView
) : ViewBinding {

    override fun getRoot(): View = rootView
}
