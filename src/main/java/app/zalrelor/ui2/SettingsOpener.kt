package app.zalrelor.ui2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens the system settings page of this app, where the user grants a permission (location,
 * camera) that was denied: from the permission-required screen, the end-trip dialog and the
 * settings button that ClickRouter 0 serves.
 */
object SettingsOpener {

    fun open(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        // Started from a plain context as well as from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun openSettings(context: Context) = open(context)

    fun gotoSettings(context: Context) = open(context)
}
