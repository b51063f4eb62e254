package adapters

/** Makes the processor that decodes an image for one request. */
interface ImageSource {
    fun createProcessor(request: ImageRequest): ImageProcessor
}
