package app.ui.common

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * Runs [onDone] when the keyboard's Done action is pressed in the field, and then reports the
 * action as handled. Other actions are left to the default handling.
 */
class EditorDoneListener(private val onDone: () -> Unit) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        onDone()
        return true
    }
}
