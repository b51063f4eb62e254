package com.belrimex.brireza.databinding

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * Views of layout fragment_dialog_risk_confirm, the dialog for a plate the look-up did not find
 * (ConsentDialogFragment), bound after the fragment has checked each one: [cancelButton],
 * [confirmButton] (shown only while [consentSwitch] is on) and the [disclaimerTitle] naming the
 * plate.
 */
class FragmentDialogRiskConfirmBinding(
    private val rootView: FrameLayout,
    val cancelButton: MaterialButton,
    val confirmButton: MaterialButton,
    val consentSwitch: SwitchMaterial,
    val disclaimerTitle: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
