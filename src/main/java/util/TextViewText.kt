package util

import android.widget.TextView
import androidx.core.text.HtmlCompat

/**
 * Shows text that may carry simple HTML styling (bold, colours, line breaks) from the server or
 * the string resources, as styled text.
 */
fun TextView.setAttributedText(text: String) {
    this.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
