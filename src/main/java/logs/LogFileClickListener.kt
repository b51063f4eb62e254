package logs

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import java.io.File

/**
 * The debug log screen's actions on the log file: kind 0 opens it in a text viewer, kind 1
 * shares it (mail, chat ...). The file is handed over through the app's FileProvider
 * (packageName + ".provider"), with read permission for the receiving app.
 */
class LogFileClickListener(
    private val activity: Activity,
    private val file: File,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
        val intent = when (kind) {
            0 -> Intent(Intent.ACTION_VIEW).setDataAndType(uri, "text/plain")
            else -> Intent.createChooser(
                Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION),
                file.name
            )
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(intent)
    }
}
