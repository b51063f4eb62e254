package com.belrimex.brireza.databinding

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/**
 * Views of the auto top-up parameters block (include "parameters" of activity_auto_top_up):
 * [firstButton] changes the threshold, [secondButton] the amount; [threshold] and [amount] show
 * the values set.
 */
class AutoTopUpParametersBinding(
    private val rootView: RelativeLayout,
    val firstButton: MaterialButton,
    val secondButton: MaterialButton,
    val threshold: AppCompatTextView,
    val amount: AppCompatTextView
) : ViewBinding {

    override fun getRoot(): View = rootView
}
