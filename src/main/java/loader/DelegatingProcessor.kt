package loader

import adapters.ImageProcessor
import adapters.ImageRequest
import adapters.ImageSource
import android.graphics.drawable.Drawable

/** Hands each request to the processor that [source] makes for it. */
class DelegatingProcessor(private val source: ImageSource) : ImageProcessor {
    override fun process(request: ImageRequest): Drawable? = source.createProcessor(request).process(request)
}
