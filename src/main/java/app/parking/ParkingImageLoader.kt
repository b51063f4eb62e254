/*
 * Loads an image from a URL with Coil at a fixed square size of 34 dp and returns its drawable, or
 * null when loading fails. One injected request builder is reused for every call.
 */
package app.parking

import app.util.dpToPx
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Dimension
import coil.size.Size

class ParkingImageLoader(
    val imageRequestBuilder: ImageRequest.Builder,
    val imageLoader: ImageLoader,
) {

    suspend fun loadImage(
        url: String,
    ): Any? {
        // The injected builder is mutated, not copied, so every call overwrites the data and size
        // set by the previous call.
        val builder = imageRequestBuilder
        // Asks Coil for a software bitmap, so the drawable's pixels stay readable and drawable on
        // a software canvas.
        builder.allowHardware(false)
        builder.data(url)
        // Width and height share one value, so the target is always a square of 34 dp converted to
        // pixels.
        val width = dpToPx(34.0f).toInt()
        val height = dpToPx(34.0f).toInt()
        val size = Size(Dimension(width), Dimension(height))
        builder.size(size)
        val request = builder.build()
        // Any result other than SuccessResult yields null.
        return (imageLoader.execute(request) as? SuccessResult)?.drawable
    }
}
