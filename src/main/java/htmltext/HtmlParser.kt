package htmltext

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Turns the HTML of a string resource into styled text with working links. */
object HtmlParser {

    /** [flags] are HtmlCompat's FROM_HTML_* flags (63 = separate every block with a line break). */
    fun parse(html: String, flags: Int): Spanned = HtmlCompat.fromHtml(html, flags)
}
