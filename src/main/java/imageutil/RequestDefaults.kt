package imageutil

import coil.request.DefaultRequestOptions

/** The image loader's default request options. */
object RequestDefaults {
    @JvmField
    val DEFAULT = DefaultRequestOptions()
}
