package app.measurement

import android.app.Activity
import android.view.View

/**
 * The screen a receipt PDF is made for: its activity shows the progress while the file is
 * written, and [rootView] holds the receipt view that is shown again once it is done.
 */
class PdfGeneratorListener(val activity: Activity, val rootView: View) {

    /** The same activity, read by the receipt action of the history screen. */
    val host: Activity get() = activity
}
