/*
 * Moves the single required tag argument between a Bundle and a typed value: toBundle stores it as
 * a Parcelable, and fromBundle reads it back, throwing if the key is absent, the type is neither
 * Parcelable nor Serializable, or the stored value is null.
 */
package app.sheet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belrimex.brireza.models.ZalreLorItem
import java.io.Serializable

/**
 * Navigation arguments of ZalreLorDetailsFragment: the tag to show, put under "zalreLorItem" by
 * GoToZalreLorDetailsArgs.
 */
data class ZalreLorDetailsFragmentArgs(val zalreLorItem: ZalreLorItem) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelable("zalreLorItem", zalreLorItem as Parcelable)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ZalreLorDetailsFragmentArgs {
            // The app's class loader is set first so that the stored item's class can be found
            // when the bundle is unparcelled.
            bundle.classLoader = ZalreLorDetailsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("zalreLorItem")) {
                throw IllegalArgumentException("Required argument \"zalreLorItem\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(ZalreLorItem::class.java) &&
                !Serializable::class.java.isAssignableFrom(ZalreLorItem::class.java)) {
                throw UnsupportedOperationException(ZalreLorItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Bundle.get returns the value whatever its stored kind; a value of another type fails
            // the cast with ClassCastException.
            @Suppress("DEPRECATION")
            val item = bundle.get("zalreLorItem") as ZalreLorItem?
                ?: throw IllegalArgumentException("Argument \"zalreLorItem\" is marked as non-null but was passed a null value.")
            return ZalreLorDetailsFragmentArgs(item)
        }
    }
}
