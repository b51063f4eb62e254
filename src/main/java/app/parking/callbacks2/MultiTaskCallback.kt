/*
 * Each method casts source and extra to the types its role needs. An instance therefore works only
 * in the role its constructor arguments fit, and throws ClassCastException otherwise. apply splits
 * on kind: 5 tears down a camera session, and any other value checks the results of fetching
 * capture surfaces. The other methods ignore kind.
 */
package app.parking.callbacks2

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.camera.core.impl.DeferrableSurface
import app.camera.internal.CameraReleaser
import com.google.android.gms.maps.GoogleMap
import com.belrimex.brireza.models.MapPin
import com.belrimex.brireza.ui.home.travel.accessible_parking.AccessibleParkingFragment
import components.DeviceInfoSource
import concurrent.TicketQuoteErrorState
import core.ActivityBinding
import core.CameraSession
import core.CaptureSessionHolder
import D5.Consumer2
import D5.TaskCallback
import G.ImmediateResult
import logging.AppLog
import messaging.IntentHandler
import messaging.PendingTasks
import platform.AppInfoExtractor

// Bundles several unrelated callbacks; kind, source and extra select what each one works on.
class MultiTaskCallback(
    private val kind: Int,
    private val source: Any,
    private val extra: Any
) : Q7.d_2, TaskCallback, Consumer2, G.a_2, DeviceInfoSource {

    override fun a(item: Q7.b_2): Boolean {
        val pin = item as MapPin
        val frag = source as AccessibleParkingFragment
        val gmap = extra as GoogleMap
        // The existing sheets and marker are reset before the new pin's details are shown. The
        // method returns true for every pin.
        frag.resetSheetsAndMarker()
        frag.showPinDetails(pin, gmap.w().Y)
        return true
    }

    override fun apply(input: Any?): TicketQuoteErrorState {
        return when (kind) {
            5 -> {
                val sess = source as CameraSession
                val cb = extra as CameraReleaser
                // The session is closed and the releaser called before releaseFuture supplies the
                // returned result.
                sess.close()
                cb.release()
                sess.releaseFuture()
            }

            else -> {
                val results = input as List<*>
                val holder = source as CaptureSessionHolder
                AppLog.log("SyncCaptureSessionBase", "[$holder] getSurface done with results: $results")
                if (results.isEmpty()) {
                    ImmediateResult(IllegalArgumentException("Unable to open capture session without surfaces"), 1)
                } else {
                    // extra must list the surfaces in the same order as results. For results [s0,
                    // null, s2], nullIdx is 1 and surfaces[1] is reported as closed. Only the
                    // first null is reported.
                    val nullIdx = results.indexOf(null)
                    if (nullIdx != -1) {
                        val surfaces = extra as ArrayList<DeferrableSurface>
                        val bad = surfaces[nullIdx]
                        ImmediateResult(DeferrableSurface.SurfaceClosedException("Surface closed", bad), 1)
                    } else {
                        G.h_2.c(results)
                    }
                }
            }
        }
    }

    override fun createDeviceInfo(carrierSrc: ActivityBinding): Any {
        val ctx = carrierSrc.get(Context::class.java) as Context
        // The AppInfoExtractor's own kind picks which device fact to report. The SDK values come
        // from the app's ApplicationInfo and become "" when it is absent.
        val installer = when ((extra as AppInfoExtractor).kind) {
            21 -> ctx.applicationInfo?.targetSdkVersion?.toString().orEmpty()
            22 -> ctx.applicationInfo?.minSdkVersion?.toString().orEmpty()
            23 -> {
                // Checks run in order, so a device reporting both television and watch features
                // yields "tv". FEATURE_EMBEDDED is only queried on Android O or later.
                when {
                    ctx.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION) -> "tv"

                    ctx.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH) -> "watch"
                    ctx.packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE) -> "auto"
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                            ctx.packageManager.hasSystemFeature(PackageManager.FEATURE_EMBEDDED) -> "embedded"

                    else -> ""
                }
            }

            else -> {
                val installerName = ctx.packageManager
                    .getInstallerPackageName(ctx.packageName)
                // Spaces and slashes become underscores, so "my store/x" becomes "my_store_x".
                // When no installer is recorded, the value is "".
                if (installerName != null) installerName.replace(' ', '_').replace('/', '_') else ""
            }
        }
        return z7.a_2(source as String, installer)
    }

    override fun onComplete(task: D5.j_2) {
        val handler = source as IntentHandler
        // The completed task itself is not inspected; only the stored intent is handled.
        handler.handle(extra as Intent)
    }

    override fun then(task: D5.j_2?): Any? {
        val owner = source as PendingTasks
        val key = extra as String
        // The key is removed while holding owner's monitor, and the same task is returned
        // unchanged.
        return synchronized(owner) {
            owner.requests.remove(key)
            task
        }
    }
}
