// Stand-in for coil.decode.ImageSource (Coil 2), whose constructor is private (a sealed class), so
// the app's copy of SourceImageSource (app.coroutine.ResourceHolder) cannot extend it: an image's
// data, readable until the source is closed, and its metadata.
package app.coroutine

import coil.decode.ImageSource
import java.io.Closeable
import okio.BufferedSource

abstract class ResourceAccess : Closeable {
    /** The image's metadata (ImageSource.metadata). */
    abstract fun getAccess(): ImageSource.Metadata

    /** The image's data; throws once the source is closed (ImageSource.source()). */
    abstract fun getSource(): BufferedSource
}
