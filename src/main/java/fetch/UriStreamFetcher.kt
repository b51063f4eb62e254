package fetch

import android.content.ContentResolver
import android.net.Uri
import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher
import com.bumptech.glide.load.data.StreamLocalUriFetcher

/**
 * Glide's fetcher for a local (content, file or resource) uri: kind 0 opens a file descriptor,
 * kind 2 an asset file descriptor, any other kind an input stream.
 */
@Suppress("FunctionName")
fun UriStreamFetcher(kind: Int, uri: Uri, resolver: ContentResolver): ResourceFetcher =
    when (kind) {
        0 -> FileDescriptorLocalUriFetcher(resolver, uri)
        2 -> AssetFileDescriptorLocalUriFetcher(resolver, uri)
        else -> StreamLocalUriFetcher(resolver, uri)
    }
