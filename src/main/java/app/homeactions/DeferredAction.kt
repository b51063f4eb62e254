/*
 * Runs one of three deferred jobs picked by kind, with first and second cast per job and flag
 * steering each one: requesting a map snapshot for a GoFragment, setting or clearing the app's
 * notification delegate for the messaging library, or applying a torch on or off request and
 * settling its completer. The secondary constructor builds the notification job as kind 1. The
 * snapshot job passes a LocationResultHandler, built from the fragment, asset id and flag, into
 * the map delegate call.
 */
package app.homeactions

import timber.log.Timber
import android.app.NotificationManager
import android.content.Context
import android.os.Binder
import android.os.RemoteException
import android.util.Log
import androidx.camera.core.CameraControl.OperationCanceledException
import app.ui.listeners.NotificationHelper
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.belrimex.brireza.ui.home.mobility.GoFragment
import u.a0_2
import u5.f_2

class DeferredAction(val kind: Int, val first: Any?, val second: Any?, val flag: Boolean) : Runnable {
  constructor(context: Context, flag: Boolean, second: D5.k_2) : this(1, context, second, flag)

  override fun run() {
    when (kind) {
      0 -> {
        val fragment = first as GoFragment
        val assetId = second as String
        // The snapshot is requested only while the fragment is both resumed and visible; otherwise
        // the run does nothing.
        if (fragment.isResumed && fragment.isVisible) {
          try {
            val googleMap = fragment.googleMap
            if (googleMap != null) {
              val snapshotHandler = LocationResultHandler(fragment, assetId, flag)
              try {
                val delegate = googleMap.Y as f_2
                val snapshotCallback = t5.k_2(snapshotHandler)
                val parcel = delegate.D()
                m5.g_2.d(parcel, snapshotCallback)
                parcel.writeStrongBinder(null)
                delegate.H(parcel, 38)
              } catch (remoteException: RemoteException) {
                // The checked RemoteException is rethrown as the unchecked RuntimeRemoteException,
                // which the outer catch does not handle, so it propagates to the caller.
                throw RuntimeRemoteException(remoteException)
              }
            }
          } catch (e: IllegalStateException) {
            Timber.w("Failed taking map snapshot", e)
          }
        }
      }
      1 -> {
        val context = first as Context
        val firebaseMessaging = second as D5.k_2
        try {
          // Proceeds only when the calling uid is this app's own uid; any other caller is logged
          // and skipped, though the finally block still runs.
          if (Binder.getCallingUid() != context.applicationInfo.uid) {
            Log.e(
                "FirebaseMessaging",
                "error configuring notification delegate for package " + context.packageName
            )
            return
          }

          // Falls back to the given context when it has no application context.
          val baseContext = context.applicationContext ?: context
          val sharedPreferences = baseContext.getSharedPreferences("com.google.firebase.messaging", 0)
          val editor = sharedPreferences.edit()
          editor.putBoolean("proxy_notification_initialized", true)
          editor.apply()

          val notificationManager = context.getSystemService(NotificationManager::class.java)

          // flag true sets the delegate; flag false clears it only when it currently names the
          // Play services package, leaving any other delegate as it is.
          if (this.flag) {
            NotificationHelper.setGmsDelegate(notificationManager)
            return
          }

          if ("com.google.android.gms" == notificationManager.notificationDelegate) {
            NotificationHelper.clearDelegate(notificationManager)
            return
          }
        } finally {
          // Runs on every exit, including each early return above, so d(null) is always called on
          // second.
          firebaseMessaging.d(null)
        }
      }
      else -> {
        val torch = first as a0_2
        val completer = second as H1.i?
        val torchState = if (flag) 1 else 0

        // When c is false the completer fails with IllegalStateException and no torch fields
        // change.
        if (!torch.c) {
          completer?.b(IllegalStateException("No flash unit"))
          return
        }

        val isActive = torch.e
        val lifecycleData = torch.b

        // When e is false, a0_2.a receives 0 rather than torchState and the completer is
        // cancelled, whatever flag asked for.
        if (!isActive) {
          a0_2.a(lifecycleData, 0)
          completer?.b(OperationCanceledException("Camera is not active."))
          return
        }

        torch.g = torchState != 0
        torch.a.k(torchState != 0)
        a0_2.a(lifecycleData, torchState)

        // A completer still pending from an earlier request is cancelled before being replaced, so
        // at most one request stays pending in f.
        torch.f?.apply {
          b(OperationCanceledException("There is a new enableTorch being set"))
        }

        torch.f = completer
      }
    }
  }
}
