package app.zalrelor.ui2

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

/**
 * View helpers shared by the parking, zone search and sign-up screens: click listeners that drop
 * repeated taps, text setters that show or hide the label, and the soft keyboard.
 */
object ButtonExtensions {

    /** Taps that follow the previous accepted tap on the same view within this time are dropped. */
    private const val CLICK_INTERVAL_MS = 600L

    /** Sets the text and shows the view; blank text hides it. */
    @JvmStatic
    fun applyText(view: TextView, text: CharSequence?) {
        view.text = text
        view.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    /** Sets the text and makes the view visible. */
    @JvmStatic
    fun showText(view: TextView, text: CharSequence?) {
        view.text = text
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Any?) {
        view.setOnClickListener(SingleClickListener(action))
    }

    @JvmStatic
    fun setClickListener(view: View, action: (View) -> Any?) {
        setOnClick(view, action)
    }

    @JvmStatic
    fun setClickAction(view: View, action: (View) -> Any?) {
        setOnClick(view, action)
    }

    @JvmStatic
    fun onClick(view: View, action: (View) -> Any?) {
        setOnClick(view, action)
    }

    /** Hides the soft keyboard shown for the window of [view]. */
    @JvmStatic
    fun hideKeyboard(view: View) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Drops the focus inside [view] and hides the keyboard it may have opened. */
    @JvmStatic
    fun clear(view: View) {
        view.findFocus()?.clearFocus()
        hideKeyboard(view)
    }

    private class SingleClickListener(private val action: (View) -> Any?) : View.OnClickListener {
        private var lastClick: Long? = null

        override fun onClick(v: View) {
            val now = SystemClock.elapsedRealtime()
            val last = lastClick
            if (last != null && now - last < CLICK_INTERVAL_MS) return
            lastClick = now
            action(v)
        }
    }
}
