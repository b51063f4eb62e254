/*
 * Navigation arguments for the pitstop info dialog, holding one required, non-null asset id that
 * fromBundle reads back from a Bundle.
 */
package app.pitstop

import androidx.navigation.NavArgs
import android.os.Bundle

public data class PitstopInfoDialogArgs(public val assetId: String) : NavArgs {
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PitstopInfoDialogArgs) {
            return false
        }
        if (this.assetId != other.assetId) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        return this.assetId.hashCode()
    }

    public override fun toString(): String {
        return "PitstopInfoDialogArgs(assetId=" + this.assetId + ")"
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): PitstopInfoDialogArgs {
            // Points the bundle at this class's loader before any value is read from it.
            bundle.setClassLoader(PitstopInfoDialogArgs::class.java.classLoader)
            // A missing key and a key mapped to null fail with different IllegalArgumentException
            // messages; only a non-null string yields args.
            if (bundle.containsKey("assetId")) {
                val string = bundle.getString("assetId")
                if (string != null) {
                    return PitstopInfoDialogArgs(string)
                }
                throw IllegalArgumentException("Argument \"assetId\" is marked as non-null but was passed a null value.")
            }
            throw IllegalArgumentException("Required argument \"assetId\" is missing and does not have an android:defaultValue")
        }
    }
}
