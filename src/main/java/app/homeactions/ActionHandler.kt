/*
 * Routes a two-argument callback to one of five behaviours chosen by kind, with captured supplying
 * the receiver each behaviour needs: a GoFragment for map pin selection, a lambda for vehicle
 * changes, a MutableIntState for the selected vehicle index, a ParkingHistoryActivity for receipt
 * export, or a BrireZaListFragment for opening tag details. Both arguments arrive untyped and are
 * cast per kind, so a kind paired with the wrong arguments throws ClassCastException. The receipt
 * path draws one PDF page per view on the calling thread, then hands the document to PdfWriteTask
 * on the IO dispatcher to be written to a file.
 */
package app.homeactions

import android.graphics.pdf.PdfDocument
import android.os.StrictMode
import android.text.TextUtils
import android.view.View
import androidx.compose.runtime.MutableIntState
import app.di.MapItem
import app.map.events.ShowBleeperBikeInfo as ShowAssetPinInfo
import app.measurement.PdfGeneratorListener
import app.parking.PdfScale
import app.parking.PdfWriteTask
import app.parking.ReceiptPdfGenerator
import app.parking.offstreet.OffStreetBrireZa
import app.parking.offstreet.BrireZaListFragment
import app.zalrelor.ui2.FloatPackUtils
import com.belrimex.brireza.R
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.models.VehicleType
import com.belrimex.brireza.store.AssetsAndStationMapPin.AssetMapPin
import com.belrimex.brireza.ui.home.mobility.GoFragment
import com.belrimex.brireza.ui.profile.history.ParkingHistoryActivity
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

class ActionHandler(val captured: Any?, val kind: Int) : (Any?, Any?) -> Unit {
  override fun invoke(first: Any?, second: Any?) {
    when (kind) {
      0 -> {
        val marker = first as MapItem
        val selected = second as Boolean
        // The bare cast smart-casts captured to GoFragment so goViewModel can be reached, and
        // throws if captured is any other type.
        captured as GoFragment
        // When selected is true the marker must be an AssetMapPin or the cast throws; when false
        // the event carries null whatever the marker is.
        captured.goViewModel.onEvent(
          ShowAssetPinInfo(if (selected) marker as AssetMapPin else null)
        )
      }
      1 -> {
        val vehicle = first as Vehicle
        val vehiclesToExclude = second as List<*>
        @Suppress("UNCHECKED_CAST")
        val onChangeVehicleClicked = captured as (Vehicle, List<*>) -> Unit
        onChangeVehicleClicked(vehicle, vehiclesToExclude)
      }
      2 -> {
        val position = first as Int
        // The vehicle type is only type-checked; the new index goes into the Compose state, so
        // readers of it recompose.
        second as VehicleType
        val selectedVehicleIndex = captured as MutableIntState
        selectedVehicleIndex.intValue = position
      }
      3 -> {
        val view = first as View
        val fileName = second as String
        val activity = captured as ParkingHistoryActivity
        val views = arrayOf(view)
        val lnrBottomButtonsReceipt = view.findViewById<View>(R.id.lnr_bottom_buttons_receipt)
        // The bottom buttons are hidden before drawing so they stay out of the PDF. PdfWriteTask
        // shows them again.
        lnrBottomButtonsReceipt.setVisibility(View.GONE)

        // Build a PDF from a list of views
        val pdfController = ReceiptPdfGenerator()
        // These base sizes are set again at the start of each loop pass below and then scaled by
        // 0.75, so every page is 1860 wide.
        pdfController.pageWidth = 2480
        pdfController.pageHeight = 1240
        pdfController.viewList = ArrayList()
        pdfController.deletePreviousWork = true
        pdfController.context = activity
        pdfController.viewList = ArrayList(listOf(*views))
        pdfController.fileName = fileName
        pdfController.folderName = "Belrimex-Receipts"
        pdfController.deletePreviousWork = true
        pdfController.pdfGeneratorListener = PdfGeneratorListener(activity, view)
        // Once written, the receipt is handed to a PDF viewer.
        pdfController.openAfterGeneration = true
        // The document belongs to this method until it is handed to PdfWriteTask; the paths that
        // do not hand it on close it here.
        val document = PdfDocument()
        try {
          if (pdfController.viewList.isEmpty()) {
            pdfController.reportError("View list null or zero sized")
          }
          val size = pdfController.viewList.size
          var pageIndex = 0
          while (pageIndex < size) {
            pdfController.pageHeight = 1240
            pdfController.pageWidth = 2480
            PdfScale.scale = 0.75
            PdfScale.scaledHeight = (1240 * 0.75).toInt()
            val pageView = pdfController.viewList[pageIndex]
            if (pdfController.pageWidth == 0 && pdfController.pageHeight == 0) {
              pageView.measure(0, 0)
              pdfController.pageHeight = pageView.measuredHeight
              pdfController.pageWidth = pageView.measuredWidth
              PdfScale.scale = 1.0
              PdfScale.scaledHeight = pdfController.pageHeight
            }
            val scale = PdfScale.scale
            pdfController.pageHeight = (pdfController.pageHeight * scale).toInt()
            pdfController.pageWidth = (pdfController.pageWidth * scale).toInt()
            // Width is fixed at exactly the scaled page width, while a height spec of 0 is
            // UNSPECIFIED mode, so the view reports its full content height.
            pageView.measure(View.MeasureSpec.makeMeasureSpec(pdfController.pageWidth, View.MeasureSpec.EXACTLY), 0)
            // Example: 1240 * 0.75 gives a minimum of 930, so a receipt measuring 1500 tall gets a
            // 1860 by 1500 page and one measuring 600 tall gets 1860 by 930.
            pdfController.pageHeight = Math.max(pageView.measuredHeight, PdfScale.scaledHeight)
            // Incrementing before startPage makes the page numbers start at 1.
            pageIndex++
            val page = document.startPage(
              PdfDocument.PageInfo.Builder(pdfController.pageWidth, pdfController.pageHeight, pageIndex).create()
            )
            pageView.layout(0, 0, pdfController.pageWidth, pdfController.pageHeight)
            pageView.draw(page.canvas)
            document.finishPage(page)
            // The view was laid out at page size for drawing, and these calls let it lay out again
            // at its on-screen size.
            pageView.invalidate()
            pageView.requestLayout()
          }
          // Installs a VM policy with no detections set, replacing whatever policy the process
          // had.
          StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
          // resolveDirectoryPath fills directoryPath; an empty result leaves nowhere to write, so
          // the document is closed instead of handed on.
          pdfController.resolveDirectoryPath(pdfController.context)
          if (TextUtils.isEmpty(pdfController.directoryPath)) {
            pdfController.reportFailure("Cannot find the storage path to create the pdf file.")
            document.close()
          } else {
            // Example: "/a" becomes "/a/Belrimex-Receipts/", and the target becomes
            // "/a/Belrimex-Receipts/<fileName>.pdf".
            pdfController.directoryPath = pdfController.directoryPath + "/" + pdfController.folderName + "/"
            val folder = File(pdfController.directoryPath)
            if (!folder.exists() && !folder.mkdirs()) {
              pdfController.reportError("Folder is not created.file.mkdirs() is returning false")
            }
            pdfController.targetPdf = pdfController.directoryPath + pdfController.fileName + ".pdf"
            val pdfFile = File(pdfController.targetPdf)
            (pdfController.pdfGeneratorListener.host as ParkingHistoryActivity).showLoading(true)
            // From here PdfWriteTask owns the document and writes it to pdfFile on an IO thread in
            // GlobalScope, which is not tied to the activity's lifecycle.
            GlobalScope.launch(Dispatchers.IO) { PdfWriteTask(document, pdfFile, pdfController).write() }
          }
        } catch (e: Exception) {
          pdfController.handleError(e)
          // runCatching keeps an exception from close() from escaping after the original error has
          // been handled.
          runCatching { document.close() }
        }
      }
      else -> {
        val tag = first as OffStreetBrireZa
        val vehicle = second as Vehicle?
        captured as BrireZaListFragment
        // requireActivity throws if the fragment is not attached, before any tag details are
        // opened.
        val activity = captured.requireActivity()
        FloatPackUtils.openTagDetails(activity, tag.tagNumber, tag.orderReference, vehicle)
      }
    }
  }
}
