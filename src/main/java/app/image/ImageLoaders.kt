package app.image

import android.content.Context
import coil.Coil
import coil.ImageLoader

/** The app's one image loader, the one coil keeps for the application. */
object ImageLoaders {

    @JvmStatic
    fun imageLoader(context: Context): ImageLoader = Coil.imageLoader(context)
}
