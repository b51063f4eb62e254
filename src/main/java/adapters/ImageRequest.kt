package adapters

/** A request to decode an image: the [data] to decode, and the size it is shown at. */
class ImageRequest(val data: Any?, val width: Int, val height: Int)
