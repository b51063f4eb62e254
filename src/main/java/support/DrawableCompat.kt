package support

import android.content.Context
import androidx.core.content.ContextCompat
import java.io.File

/** The app's directory of files that are not backed up. */
object DrawableCompat {
    @JvmStatic
    fun getNoBackupFilesDir(context: Context): File? = ContextCompat.getNoBackupFilesDir(context)
}
