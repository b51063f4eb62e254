package dialogs

import alertparams.DialogParams
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Builds and shows the app's Material message dialogs: a title, a message and up to two buttons.
 * Texts can be given as string resources or written into [params]; [present] builds the dialog
 * from both and shows it.
 */
class MessageDialogBuilder(private val context: Context) {

    /** Texts set directly; a text set here wins over one given by resource. */
    val params = DialogParams()

    private val builder = MaterialAlertDialogBuilder(context)

    fun title(titleRes: Int) = apply { params.title = context.getString(titleRes) }

    fun message(messageRes: Int) = apply { params.message = context.getString(messageRes) }

    fun positiveButton(textRes: Int, listener: DialogInterface.OnClickListener?) = apply {
        builder.setPositiveButton(textRes, listener)
    }

    fun negativeButton(textRes: Int, listener: DialogInterface.OnClickListener?) = apply {
        builder.setNegativeButton(textRes, listener)
    }

    /** Builds the dialog from the texts and buttons given so far and shows it. */
    fun present(): AlertDialog = builder.setTitle(params.title).setMessage(params.message).show()
}
