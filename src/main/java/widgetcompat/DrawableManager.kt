package widgetcompat

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatDrawableManager

/** AppCompat's shared drawable manager; [resourceManager] loads (and tints) its drawables. */
class DrawableManager private constructor() {
    @JvmField
    val resourceManager = ResourceManager()

    class ResourceManager {
        /** [failIfNotKnown]: a resource id that does not exist throws instead of giving null. */
        fun getDrawable(context: Context, id: Int, failIfNotKnown: Boolean): Drawable? {
            val drawable = AppCompatDrawableManager.get().getDrawable(context, id)
            if (drawable == null && failIfNotKnown) {
                throw IllegalArgumentException("No drawable for resource id $id")
            }
            return drawable
        }
    }

    companion object {
        private val instance = DrawableManager()

        @JvmStatic
        fun get(): DrawableManager = instance
    }
}
