package app.plans

import android.os.Bundle
import androidx.navigation.NavArgs

data class NorsavexInfoFragmentArgs(
    val showDefaultNorsavexInfo: Boolean
) : NavArgs {
    companion object {
        /**
         * @param bundle A NavArgs bundle to extract this destination's arguments from.
         * @return A new [NorsavexInfoFragmentArgs] created from the NavArgs bundle.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): NorsavexInfoFragmentArgs {
            // The class loader lets the bundle unparcel values from this app's classes.
            bundle.classLoader = NorsavexInfoFragmentArgs::class.java.classLoader
            return NorsavexInfoFragmentArgs(
                if (bundle.containsKey("showDefaultNorsavexInfo")) bundle.getBoolean("showDefaultNorsavexInfo") else false
            )
        }
    }
}
