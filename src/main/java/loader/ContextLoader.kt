/*
 * Wraps one of Glide's MediaStore thumbnail loaders, chosen once when the loader is built, and
 * forwards both building the load data and checking the model to it unchanged.
 */
package loader

import android.content.Context
import android.net.Uri
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.stream.MediaStoreImageThumbLoader
import com.bumptech.glide.load.model.stream.MediaStoreVideoThumbLoader
import java.io.InputStream

/**
 * Glide's loader of MediaStore thumbnails: kind 0 for images, any other kind for videos.
 */
class ContextLoader(context: Context, kind: Int) : ModelLoader<Uri, InputStream> {

    /**
     * The choice is fixed for the loader's whole life.
     */
    private val delegate: ModelLoader<Uri, InputStream> =
        if (kind == 0) MediaStoreImageThumbLoader(context) else MediaStoreVideoThumbLoader(context)

    /**
     * Gives null whenever the wrapped loader gives no load data for this uri and size.
     */
    override fun buildLoadData(model: Uri, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? =
        delegate.buildLoadData(model, width, height, options)

    override fun handles(model: Uri): Boolean = delegate.handles(model)
}
