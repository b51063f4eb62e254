package com.belrimex.brireza.databinding

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.belrimex.brireza.ui.view.SpotlightImageView

/**
 * Views of layout activity_auto_top_up, the auto top-up (wallet) screen ElmeLinActivity:
 * [imageButton] closes the screen; [ivSpotlight] dims the screen around the tooltips;
 * [parameters] the amount and threshold rows; [balance] the wallet balance; [lastTopUp] and
 * [lastText] the status of the last top-up, hidden until the server reports one.
 */
class ActivityAutoTopUpBinding(
    private val rootView: RelativeLayout,
    val imageButton: AppCompatImageButton,
    val ivSpotlight: SpotlightImageView,
    val parameters: AutoTopUpParametersBinding,
    val balance: AppCompatTextView,
    val lastTopUp: AppCompatTextView,
    val lastText: AppCompatTextView
) : ViewBinding {

    override fun getRoot(): View = rootView
}
