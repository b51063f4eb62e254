package app.images

import android.content.Context
import android.net.Uri

/** Where the offers map loads an offer's icon, logo or pin image from. */
object IconSources {

    /**
     * An address with a scheme (https://...) is loaded as it is; a bare name is the app's bundled
     * drawable of that name.
     */
    fun uriFor(context: Context, icon: String): Uri {
        val uri = Uri.parse(icon)
        return if (uri.scheme != null) {
            uri
        } else {
            Uri.parse("android.resource://" + context.packageName + "/drawable/" + icon)
        }
    }
}
