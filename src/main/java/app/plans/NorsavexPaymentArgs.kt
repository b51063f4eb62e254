package app.plans

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The toll-tag information screen's payment argument: [paymentStatus] is true when the order is
 * already paid (absent: false).
 */
data class NorsavexPaymentArgs(
    val paymentStatus: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NorsavexPaymentArgs {
            bundle.classLoader = NorsavexPaymentArgs::class.java.classLoader
            return NorsavexPaymentArgs(
                if (bundle.containsKey("paymentStatus")) bundle.getBoolean("paymentStatus") else false
            )
        }
    }
}
