package compat

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Whether the app holds [permission]: PackageManager.PERMISSION_GRANTED (0) or
 * PERMISSION_DENIED (-1).
 */
object Permissions {

    fun check(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
