package app.parking

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import android.view.View
import app.measurement.PdfGeneratorListener
import app.logging.AppLogger
import java.util.ArrayList

/**
 * The caller sets these fields. Reading a lateinit one before it is set throws
 * UninitializedPropertyAccessException.
 */
class ReceiptPdfGenerator {
    var pageWidth: Int = 0
    var pageHeight: Int = 0
    lateinit var context: Context
    lateinit var pdfListener: PdfGeneratorListener
    var items: ArrayList<*>? = null
    var filePath: String? = null
    lateinit var targetPdf: String
    lateinit var directoryPath: String
    var openAfterGeneration: Boolean = false
    var fileName: String? = null
    /** The views drawn into the PDF, one page each. */
    var viewList: ArrayList<View> = ArrayList()
    /** The folder under directoryPath that the receipts are written to. */
    var folderName: String? = null
    /** Whether the earlier receipts in folderName are removed before the new one is written. */
    var deletePreviousWork: Boolean = false

    /** The screen the PDF is made for (the same listener as pdfListener). */
    var pdfGeneratorListener: PdfGeneratorListener
        get() = pdfListener
        set(value) {
            pdfListener = value
        }

    /** Sets directoryPath to the app's external files directory, or its internal one. */
    fun resolveDirectoryPath(applicationContext: Context) = resolveStorageDirectory(applicationContext)

    /** A drawing or path failure: logged as reportFailure logs it. */
    fun handleError(exception: Exception) = reportFailure(exception)

    fun reportFailure(message: String) = reportError(message)

    fun reportFailure(exception: Exception) {
        // Falls back to message, then to "", so the log line never shows "null".
        val errorMessage = exception.localizedMessage ?: exception.message ?: ""
        AppLogger.logger.error("Failed to generate receipt PDF: $errorMessage")
    }

    fun reportError(message: String) {
        logMessage(message)
        AppLogger.logger.error("Failed to generate receipt PDF: $message")
    }

    fun logMessage(message: String) {
        AppLogger.logger.info("PDF generation log: $message")
    }

    fun resolveStorageDirectory(applicationContext: Context) {
        val mountState = Environment.getExternalStorageState()
        // "mounted" is the value of Environment.MEDIA_MOUNTED.
        if (!TextUtils.isEmpty(mountState) && "mounted" == mountState) {
            logMessage("Your external storage is mounted")
            directoryPath = applicationContext.getExternalFilesDir(null)?.absolutePath ?: ""
            // A mounted volume without an app directory leaves directoryPath empty; it does not
            // fall back to internal storage, and this case is only logged.
            if (TextUtils.isEmpty(directoryPath)) {
                logMessage("context.getExternalFilesDir().getAbsolutePath() is returning null.")
            }
        } else {
            logMessage("Your external storage is unmounted")
            directoryPath = applicationContext.filesDir?.absolutePath ?: ""
            if (TextUtils.isEmpty(directoryPath)) {
                reportError("context.getFilesDir().getAbsolutePath() is also returning null.")
            } else {
                logMessage("PDF file creation path is $directoryPath")
            }
        }
    }
}
