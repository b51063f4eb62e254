package app.zalrelor.ui2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.FileNotFoundException
import java.util.concurrent.Executor

/**
 * Static helpers of the photo and camera screens: [load] reads a picture behind a content or
 * file uri, [executor] runs each task at once on the calling thread.
 */
object BitmapLoader {

    private val direct = Executor { command -> command.run() }

    /**
     * Decodes the image at [uri] through the context's content resolver. Throws
     * FileNotFoundException when the uri cannot be opened and IllegalArgumentException when its
     * data is not a picture.
     */
    @JvmStatic
    fun load(context: Context, uri: Uri): Bitmap {
        val stream = context.contentResolver.openInputStream(uri)
            ?: throw FileNotFoundException("Cannot open $uri")
        return stream.use { BitmapFactory.decodeStream(it) }
            ?: throw IllegalArgumentException("Not an image: $uri")
    }

    /** An executor that runs each command directly, on the thread that hands it over. */
    @JvmStatic
    fun executor(): Executor = direct
}
