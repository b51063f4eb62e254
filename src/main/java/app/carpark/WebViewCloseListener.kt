/*
 * Finishes a WebViewActivity on click; code 0 just closes it, and any other code reports success
 * first.
 */
package app.carpark

import android.app.Activity
import android.view.View
import com.belrimex.brireza.ui.WebViewActivity

/** Closes or accepts a WebView-hosted flow. */
class WebViewCloseListener(
    private val activity: WebViewActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> activity.finish()

            else -> {
                // The result is set before finish so it is delivered to the caller.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
}
