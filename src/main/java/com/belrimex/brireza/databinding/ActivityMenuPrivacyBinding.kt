package com.belrimex.brireza.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * Views of the privacy settings screen (MenuPrivacyActivity): [consentSwitch] turns analytics on
 * or off; [noticeText] explains what is collected.
 */
class ActivityMenuPrivacyBinding(
    private val rootView: LinearLayout,
    val consentSwitch: SwitchMaterial,
    val noticeText: AppCompatTextView
) : ViewBinding {

    override fun getRoot(): View = rootView
}
