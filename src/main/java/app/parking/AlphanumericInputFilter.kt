/*
 * Drops every character that is not a letter or digit from text entering a text field, so pasted
 * or typed symbols never reach the field.
 */
package app.parking

import android.text.InputFilter
import android.text.Spanned

class AlphanumericInputFilter : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        StringBuilder().let { sequence ->
            (start until end).forEach {
                source[it].apply {
                    if (isLetterOrDigit())
                        sequence.append(this)
                }
            }
            // Returning null keeps the input as is when no character was dropped: "AB12" yields
            // null, while "AB-12" yields "AB12".
            return if (sequence.length == end - start) null else sequence.toString()
        }
    }
}
