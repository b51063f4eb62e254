/*
 * Writes a finished PdfDocument to a file, then on the main thread restores the receipt screen
 * and, if asked, opens the PDF in a viewer. write runs in a coroutine: it may first clear older
 * PDFs, then writes, closes the document whatever happens, and passes the outcome to openReceipt.
 * Settings, the screen listener and error reporting all come from the ReceiptPdfGenerator.
 */
package app.parking

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.pdf.PdfDocument
import android.text.TextUtils
import android.view.View
import androidx.core.content.FileProvider
import com.belrimex.brireza.R
import com.belrimex.brireza.ui.profile.history.ParkingHistoryActivity
import app.logging.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

class PdfWriteTask(private val document: PdfDocument, private val target: File, private val generator: ReceiptPdfGenerator) {
    suspend fun write() {
        // With deletePreviousWork, the receipts written before are removed from the folder first.
        if (generator.deletePreviousWork) {
            // Only sibling files ending in .pdf are deleted, never the target itself; a missing
            // parent folder or a failed listing deletes nothing.
            target.parentFile?.listFiles()?.filter { it != target && it.name.endsWith(".pdf") }?.forEach { it.delete() }
        }
        var written = false
        try {
            // use closes the stream whether or not writeTo throws.
            FileOutputStream(target).use { outputStream ->
                document.writeTo(outputStream)
            }
            // Set only after writeTo returns, so a partial write counts as failed.
            written = true
        } catch (exception: Exception) {
            // The exception is logged, not rethrown, so callers of write never see it.
            generator.reportFailure(exception)
        } finally {
            // The document is closed even after a failed write; the receipt is opened only after a successful one.
            document.close()
            openReceipt(written)
        }
    }

    /** The row comes back after every write; the receipt is logged and opened only when it was [written]. */
    private suspend fun openReceipt(written: Boolean) {
        withContext(Dispatchers.Main) {
            val listener = generator.pdfListener
            (listener.activity as ParkingHistoryActivity).showLoading(false)
            (listener.rootView as View).findViewById<View>(2131296422).visibility = View.VISIBLE
            // Its row's bottom buttons, hidden while the row was drawn into the PDF, are shown again.
            (listener.rootView as View).findViewById<View>(R.id.lnr_bottom_buttons_receipt).visibility = View.VISIBLE
            // Leaves only the withContext block, so after a failed write the views above are still
            // restored but nothing is logged or opened.
            if (!written) return@withContext
            AppLogger.logger.info("Successfully generates receipt PDF: " + target.absolutePath)
            if (generator.openAfterGeneration) {
                try {
                    val pdfFile = File(generator.targetPdf)
                    if (pdfFile.exists()) {
                        // The authority must match the one the app's FileProvider is declared
                        // with; a mismatch makes getUriForFile throw, which the outer catch
                        // reports.
                        val uri = FileProvider.getUriForFile(
                            generator.context,
                            generator.context.packageName + ".provider",
                            pdfFile
                        )
                        val intent = Intent("android.intent.action.VIEW").apply {
                            setDataAndType(uri, "application/pdf")
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        }
                        try {
                            generator.context.startActivity(intent)
                        } catch (exception: ActivityNotFoundException) {
                            generator.reportFailure(exception)
                        }
                    } else {
                        // An empty directoryPath appears as the word null in the message.
                        val path = generator.directoryPath.takeIf { !TextUtils.isEmpty(it) } ?: "null"
                        generator.reportError("PDF file is not existing in storage. Your Generated path is $path")
                    }
                } catch (exception: Exception) {
                    generator.reportError("Error occurred while opening the PDF. Error message : " + exception.message)
                }
            }
        }
    }
}
