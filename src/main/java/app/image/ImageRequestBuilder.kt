package app.image

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.request.ImageRequest

/**
 * Collects what an image load needs (what to load, where to show it, the drawables shown while
 * loading and on failure) and builds the request for [ImageLoaders.imageLoader] to enqueue.
 * A drawable id of 0 means none.
 */
class ImageRequestBuilder(private val context: Context) {

    /** What to load: a URL string, a Uri, a File or a drawable id. */
    var data: Any? = null

    @DrawableRes
    var placeholderResId: Int = 0

    @DrawableRes
    var errorRes: Int = 0

    private var targetView: ImageView? = null

    fun target(imageView: ImageView) {
        targetView = imageView
    }

    fun build(): ImageRequest {
        val builder = ImageRequest.Builder(context).data(data)
        targetView?.let { builder.target(it) }
        if (placeholderResId != 0) builder.placeholder(placeholderResId)
        if (errorRes != 0) builder.error(errorRes)
        return builder.build()
    }
}
