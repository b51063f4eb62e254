package com.belrimex.brireza.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/**
 * Views of layout activity_reminders (RemindersActivity): [button] confirms the chosen SMS
 * reminder option (btn_continue); [recycler] lists the options.
 */
class ActivityRemindersBinding(
    private val rootView: LinearLayout,
    val button: MaterialButton,
    val recycler: RecyclerView
) : ViewBinding {

    override fun getRoot(): View = rootView
}
