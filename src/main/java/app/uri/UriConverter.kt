/*
 * Converts a Coil request's data object into another form, with kind choosing the conversion. Byte
 * arrays become a ByteBuffer and file URIs a File. An HttpUrl becomes a String, resource ids and
 * named android.resource URIs become numeric resource URIs, and any other value is parsed as a
 * Uri. A null result means this kind does not handle the input.
 */
package app.uri

import android.content.res.Resources
import android.net.Uri
import coil.request.Options as LoadOptions
import okhttp3.HttpUrl
import app.text.StringUtils
import java.io.File
import java.nio.ByteBuffer

class UriConverter(val kind: Int) {
    fun map(o: Any, options: LoadOptions): Any? {
        when (kind) {
            0 -> return ByteBuffer.wrap(o as ByteArray)
            1 -> {
                val uri = o as Uri
                if (uri.scheme == "file" && uri.getPathSegments().firstOrNull() == "android_asset") return null
                val scheme = uri.scheme
                if (scheme != null && scheme != "file") return null
                val path: String = uri.getPath() ?: ""
                if (!StringUtils.startsWith('/', path)) return null
                uri.getPathSegments().firstOrNull() ?: return null
                return if (uri.scheme != "file") File(uri.toString()) else uri.getPath()?.let { File(it) }
            }
            2 -> return (o as HttpUrl).toString()
            3 -> {
                val context = options.context
                val resId = (o as Number).toInt()
                return try {
                    // Looking up the entry name checks that the id exists; an unknown id throws
                    // Resources.NotFoundException, which gives null.
                    context.resources.getResourceEntryName(resId) ?: return null
                    Uri.parse("android.resource://${context.packageName}/${resId}")
                } catch (e: Resources.NotFoundException) {
                    null
                }
            }
            4 -> {
                val uri = o as Uri
                if (uri.scheme != "android.resource" || uri.getAuthority().let { it == null || StringUtils.isBlank(it) } || uri.getPathSegments().size != 2) return null
                val packageName = uri.getAuthority() ?: ""
                val resourcesForApplication = options.context.packageManager.getResourcesForApplication(packageName)
                val resId = resourcesForApplication.getIdentifier(uri.getPathSegments().get(1), uri.getPathSegments().get(0), packageName)
                check(resId != 0) { "Invalid android.resource URI: $uri" }
                return Uri.parse("android.resource://$packageName/$resId")
            }
            else -> return Uri.parse(o as String)
        }
    }
}
