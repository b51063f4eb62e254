package media

import android.media.MediaMetadataRetriever

/** Points a MediaMetadataRetriever at one kind of video source (a file descriptor, an asset ...). */
interface MetadataSource {
    fun setDataSource(retriever: MediaMetadataRetriever, surfaceHandle: Any)
}
