/*
 * Wraps the single required navigation argument permissionRequiredArgs and rebuilds it from a
 * Bundle. fromBundle first sets the bundle's class loader so the stored object can be read back.
 * It then checks three conditions in order: the key is present, PermissionRequiredArgs is
 * Parcelable or Serializable, and the stored value is not null. Each failed check throws, so a
 * returned object always holds a non-null argument.
 */
package permissionrequired

import android.os.Bundle
import android.os.Parcelable

import com.belrimex.brireza.ui.home.mobility.permission_required.PermissionRequiredArgs

import androidx.navigation.NavArgs

import java.io.Serializable

data class PermissionRequiredFragmentArgs(
    val permissionRequiredArgs: PermissionRequiredArgs,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PermissionRequiredFragmentArgs {
            // This must run before bundle.get, which reads the stored object using the bundle's
            // class loader.
            bundle.classLoader = PermissionRequiredFragmentArgs::class.java.classLoader
            val args: PermissionRequiredArgs?
            if (bundle.containsKey("permissionRequiredArgs")) {
                // The check looks at the declared class, not the stored value, so this branch
                // depends only on how PermissionRequiredArgs is declared.
                if (Parcelable::class.java.isAssignableFrom(
                        PermissionRequiredArgs::class.java,
                    ) ||
                    Serializable::class.java.isAssignableFrom(
                        PermissionRequiredArgs::class.java,
                    )
                ) {
                    // A stored value of some other type fails this cast with ClassCastException
                    // before the null check is reached.
                    args = bundle.get("permissionRequiredArgs") as PermissionRequiredArgs?
                    if (args == null) {
                        throw IllegalArgumentException(
                            "Argument \"permissionRequiredArgs\" is marked as non-null but was passed a null value.",
                        )
                    }
                } else {
                    throw UnsupportedOperationException(
                        PermissionRequiredArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"permissionRequiredArgs\" is missing and does not have an android:defaultValue",
                )
            }
            return PermissionRequiredFragmentArgs(args)
        }
    }
}
