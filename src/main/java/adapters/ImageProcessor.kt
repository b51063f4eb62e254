package adapters

import android.graphics.drawable.Drawable

/** Decodes the image of a request into a drawable; null when the data is not an image. */
interface ImageProcessor {
    fun process(request: ImageRequest): Drawable?
}
