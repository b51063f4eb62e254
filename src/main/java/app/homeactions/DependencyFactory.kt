package app.homeactions

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import app.parking.SingleEventLiveData
import app.unlock.scanner.ScanExecutor
import app.util.compat.BarcodeDetector
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.barcode.BarcodeScanning
import kotlinx.coroutines.MainScope

/**
 * The lazily built holders of the mobility view models, by [kind]: 2 the end-trip photo's uri
 * (EndTripViewModel.photoUri), 3 and 4 the end-trip loading and result events, 5 the pitstop
 * events (PitstopViewModel), 6, 7 and 8 the scan analyzer's result executor, frame scope and
 * barcode scanner. Events are delivered once each.
 */
class DependencyFactory(private val kind: Int) : () -> Any {

    override fun invoke(): Any = when (kind) {
        2 -> MutableLiveData<Any>()
        3, 4, 5 -> SingleEventLiveData<Any?>()
        // The scan analyzer's (ScanController mode 0) executor for results, coroutine scope for
        // frames and barcode scanner.
        6 -> ScanExecutor(TaskExecutors.MAIN_THREAD)
        7 -> MainScope()
        8 -> BarcodeDetector(BarcodeScanning.getClient())
        else -> throw IllegalArgumentException("No holder of kind $kind")
    }

    companion object {
        /** The app's private preferences file that holds the device and user session tokens. */
        fun createSharedPrefs(context: Context): SharedPreferences? =
            context.getSharedPreferences("session_prefs", Context.MODE_PRIVATE)
    }
}
