package com.belrimex.brireza.databinding

import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/**
 * Views of layout dialog_pitstop_lock_bike (PitstopLockBikeDialog) that the dialog and its
 * effect handler (app.ui.links.UiEventHandler 4) touch: [lockButton] starts the pitstop,
 * [backButton] leaves the dialog, [linkText] hides the lock steps from now on, and
 * [contentView] is the included title bar that doubles as the loading banner.
 */
class DialogPitstopLockBikeBinding(
    private val rootView: ScrollView,
    val lockButton: MaterialButton,
    val backButton: MaterialButton,
    val linkText: TextView,
    val contentView: LayoutTitleBarBinding
) : ViewBinding {

    override fun getRoot(): ScrollView = rootView
}
