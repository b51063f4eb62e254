/*
 * Turns an image request into a BitmapDrawable. The request's data is read as a drawable resource
 * id, decoded with the format's preferred bitmap config, and wrapped with the same resources.
 */
package imaging

import adapters.ImageFormat
import adapters.ImageProcessor
import adapters.ImageRequest
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/** Decodes a drawable resource (the request's data is its id) in the given [format]. */
class ResourceImageProcessor(private val resources: Resources, private val format: ImageFormat) : ImageProcessor {
    override fun process(request: ImageRequest): Drawable? {
        // Data that is not an Int gives null rather than an exception; a failed decode also gives
        // null.
        val id = request.data as? Int ?: return null
        val options = BitmapFactory.Options()
        options.inPreferredConfig = format.config
        val bitmap = BitmapFactory.decodeResource(resources, id, options) ?: return null
        return BitmapDrawable(resources, bitmap)
    }
}
