/*
 * Glide asks handles first. For a uri whose scheme is file, android.resource or content,
 * buildLoadData pairs a key made from the uri with the fetcher the factory builds for that uri.
 */
package loader

import android.content.ContentResolver
import android.net.Uri
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey

/**
 * Glide's loader of local uris (content, file and android.resource schemes); [factory] makes the
 * fetcher for each uri.
 */
class UriResourceLoader(private val factory: UriFetcherFactory) : ModelLoader<Uri, Any> {

    /**
     * Width, height and options are ignored, so a uri has the same cache key at every size.
     */
    @Suppress("UNCHECKED_CAST")
    override fun buildLoadData(model: Uri, width: Int, height: Int, options: Options): ModelLoader.LoadData<Any> =
        ModelLoader.LoadData(ObjectKey(model), factory.buildFetcher(model) as DataFetcher<Any>)

    /**
     * A uri without a scheme has a null scheme, which is not in the set, so it is not handled.
     */
    override fun handles(model: Uri): Boolean = model.scheme in SCHEMES

    private companion object {
        val SCHEMES = setOf(ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_ANDROID_RESOURCE, ContentResolver.SCHEME_CONTENT)
    }
}
