package imageurl

import android.content.Context

/**
 * The image of [url] drawn for the screen density of [context]: the file name gets the scale
 * suffix of the density ("pin.png" becomes "pin@2x.png" on a 2x screen, "pin@3x.png" from 3x up);
 * 1x screens and names without an extension keep the URL as it is.
 */
fun densityFileName(context: Context, url: String): String {
    val density = context.resources.displayMetrics.density
    val suffix = when {
        density >= 3f -> "@3x"
        density >= 2f -> "@2x"
        else -> return url
    }
    val nameStart = url.lastIndexOf('/') + 1
    val dot = url.lastIndexOf('.')
    if (dot <= nameStart) return url
    return url.substring(0, dot) + suffix + url.substring(dot)
}
