/*
 * Shows a full-width popup with a hint message next to an anchor view, with an arrow pointing at
 * the anchor. When the popup is the anchor's global layout listener, the next layout pass calls
 * showMessage. showMessage first runs inflateContent, which removes the listener, builds the
 * content, sets up the window and records the anchor's screen position in anchorLocation. The
 * arrow x and the vertical offset are then computed from that array, so inflateContent must run
 * before either. Any touch on the content dismisses the popup, and with autoDismiss it also closes
 * itself after 8 seconds.
 */
package app.datetime.picker

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import app.carpark.ClickRouter
import com.belrimex.brireza.R

open class AnchoredSpotlightPopup(
    private val anchor: View,
    val messageKey: String,
    private var gravity: Int,
    private val alignArrowRight: Boolean,
    private val deltaY: Int,
    private val autoDismiss: Boolean,
) : PopupWindow(anchor),
    View.OnTouchListener,
    ViewTreeObserver.OnGlobalLayoutListener
{
    // Anchor's on-screen position: index 0 is x and index 1 is y. It stays zero until
    // inflateContent fills it through getLocationOnScreen.
    private val anchorLocation = IntArray(size = 2)

    // Each global layout pass shows the message. inflateContent unregisters this listener first,
    // so one registration leads to one showing.
    override fun onGlobalLayout() = showMessage()

    // Centres the arrow under the anchor's horizontal centre. For example, an anchor at x 100 and
    // 80 wide has its centre at 140, and a 20-wide arrow drawable gives 130. The width is always
    // taken from bottomArrow's drawable, even when the top arrow is placed.
    fun computeArrowX(): Float
    {
        val anchorCenterX = (anchor.width / 2f + anchorLocation[0])
        val arrow = contentView.findViewById<ImageView>(R.id.bottomArrow)
        return anchorCenterX - (arrow.drawable.intrinsicWidth / 2f)
    }

    open fun inflateContent()
    {
        anchor.viewTreeObserver.removeOnGlobalLayoutListener(this)
        contentView = (anchor.context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.spotlight_content, null)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        setBackgroundDrawable(null)
        // The delayed dismiss is posted on the content view, so it runs only while that view is
        // attached and its handler is active.
        if (autoDismiss) contentView.postDelayed({ dismiss() }, 8000)
        contentView.setOnTouchListener(this)
        // Must run before computeArrowX and the y calculation in showMessage, which both read
        // anchorLocation.
        anchor.getLocationOnScreen(anchorLocation)
    }

    fun showMessage()
    {
        inflateContent()
        val textView: TextView = contentView.findViewById(R.id.textView)
        // Maps messageKey to its string resource. An unknown key throws IllegalArgumentException
        // before anything is shown.
        val message: Int = when (messageKey)
        {
            "map_layer" -> R.string.spotlight_map_layer
            "offer_map_layer" ->
                R.string.spotlight_offer_map_layer

            "park_duration" ->
                R.string.spotlight_park_duration

            "prepay_and_park_now" ->
                R.string.spotlight_prepay_and_park_now

            "select_car" ->
                R.string.spotlight_select_car

            "terms_and_conditions" ->
                R.string.spotlight_terms_and_conditions

            "zone_information" ->
                R.string.spotlight_zone_information

            "topup_threshold" ->
                R.string.spotlight_topup_threshold

            "zone_list" ->
                R.string.spotlight_zone_list

            "settings_auto_topup" ->
                R.string.spotlight_settings_auto_topup

            "settings_topup_threshold" ->
                R.string.spotlight_settings_topup_threshold

            "auto_topup" ->
                R.string.spotlight_auto_topup

            "confirming_zone" ->
                R.string.spotlight_confirming_zone

            else -> throw IllegalArgumentException("[$messageKey] is not a valid key")
        }
        textView.setText(message)
        // Only the two settings keys reveal the "don't show again" text and checkbox. Checkbox
        // clicks go to a ClickRouter built with this popup and 11.
        if ("settings_topup_threshold" == messageKey ||
            "settings_auto_topup" == messageKey)
        {
            contentView.findViewById<View>(R.id.textDontShowAgain).visibility = View.VISIBLE
            with(contentView.findViewById<AppCompatImageView>(R.id.checkBox))
            {
                visibility = View.VISIBLE
                setOnClickListener(ClickRouter(this@AnchoredSpotlightPopup, 11))
            }
        }
        // The label is set for every key, even when it stays hidden. The two settings keys get
        // their own wording and all other keys get the generic one.
        contentView.findViewById<TextView>(R.id.textDontShowAgain).setText(
            when (messageKey)
            {
                "settings_auto_topup" ->
                    R.string.dont_show_auto_topup_rules_warning_again

                "settings_topup_threshold" ->
                    R.string.dont_show_topup_threshold_warning_again

                else -> R.string.dont_show_again
            }
        )
        contentView.requestLayout()
        val rootView = anchor.findRootView()
        val y: Int
        // gravity names the side of the anchor the popup goes on, and it is overwritten here with
        // the window gravity. A later call to showMessage therefore sees the swapped value. Any
        // value other than TOP or BOTTOM throws.
        when (gravity)
        {
            Gravity.TOP ->
            {
                this.gravity = Gravity.BOTTOM
                val arrow = contentView.findViewById<ImageView>(R.id.bottomArrow)
                arrow.isVisible = true
                if (!this.alignArrowRight)
                {
                    val params = arrow.layoutParams as RelativeLayout.LayoutParams
                    // Dropping the centring rule lets the explicit x take effect. When
                    // alignArrowRight is true, the layout's own arrow placement is kept.
                    params.removeRule(RelativeLayout.CENTER_HORIZONTAL)
                    arrow.x = computeArrowX()
                }
                // The offset is measured up from the root's bottom edge. For example, a root 2000
                // high with the anchor top at 1500 gives 500, so the popup's bottom meets the
                // anchor's top, shifted by deltaY.
                y = rootView.height - anchorLocation[1] + this.deltaY
            }

            Gravity.BOTTOM ->
            {
                this.gravity = Gravity.TOP
                val arrow = contentView.findViewById<ImageView>(R.id.topArrow)
                arrow.isVisible = true
                if (!this.alignArrowRight)
                {
                    val params = arrow.layoutParams as RelativeLayout.LayoutParams
                    params.removeRule(RelativeLayout.CENTER_HORIZONTAL)
                    arrow.x = computeArrowX()
                }
                // The offset is measured down from the top. For example, an anchor at y 300 that
                // is 48 high gives 348, just below the anchor plus deltaY.
                y = anchorLocation[1] + this.anchor.height + this.deltaY
            }

            else -> throw UnsupportedOperationException(
                "Only Gravity of value [Gravity.TOP] and [Gravity.BOTTOM] supported"
            )
        }
        // x is 0 because the window width is MATCH_PARENT.
        showAtLocation(rootView, this.gravity, 0, y)
    }

    /** Dismisses the popup on any touch event. */
    override fun onTouch(v: View, event: MotionEvent): Boolean
    {
        dismiss()
        return true
    }
    companion object
    {
        /**
         * Finds the view to show the popup on: the root view when it belongs to an application
         * window, else the decor view of the hosting activity, else the root view.
         */
        fun View.findRootView(): View
        {
            val rootView = this.rootView
            val params = rootView.layoutParams
            if (params is WindowManager.LayoutParams &&
                params.type == WindowManager.LayoutParams.TYPE_APPLICATION)
            {
                return rootView
            }
            var context = this.context
            // Unwraps nested ContextWrapper layers until it reaches an Activity. If none is found,
            // it falls back to the root view.
            while (context is ContextWrapper)
            {
                if (context is Activity) return context.window.decorView
                context = context.baseContext
            }
            return rootView // Fallback
        }
    }
}
