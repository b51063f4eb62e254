package loader

import android.net.Uri
import fetch.ResourceFetcher

/** Makes the fetcher for one local uri (Glide's UriLoader.LocalUriFetcherFactory). */
interface UriFetcherFactory {
    fun buildFetcher(uri: Uri): ResourceFetcher
}
