// Stand-in for androidx.core's TypefaceCompatUtil.mmap: maps a font file, given by its content uri,
// into memory through the same public helper.
package util

import android.content.Context
import android.net.Uri
import androidx.core.graphics.TypefaceCompatUtil
import java.nio.ByteBuffer

object FileMapper {

    /** The file's bytes, or null if it cannot be opened. */
    @JvmStatic
    fun mapFile(context: Context, uri: Uri): ByteBuffer? = TypefaceCompatUtil.mmap(context, null, uri)
}
