/*
 * Serves three callers, each reading the two untyped fields differently: onSnapshotReady treats
 * function as a GoFragment and activity as an asset id, onComplete treats them as a Boolean
 * callback and an Activity, and then treats them as a Context and an Intent. onSnapshotReady
 * stores the map snapshot and picks the next pitstop screen, onComplete reports whether a location
 * settings task succeeded and may launch its resolution, and then may swap the incoming task for a
 * service binding task.
 */
package app.homeactions

import timber.log.Timber
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import com.google.firebase.messaging.MessagingServiceBinder
import java.util.concurrent.Executor
import app.map.events.SavePitstopSnapshot
import app.parking.UserPrefs
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.belrimex.brireza.R
import com.belrimex.brireza.ui.home.mobility.GoFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class LocationResultHandler(
  val function: Any?,
  val activity: Any?,
  val flag: Boolean
) : Continuation<Any?, Any?>, OnCompleteListener<Any?> {
  /**
   * The parameter order differs from the primary constructor, so the Activity lands in the
   * activity field and the callback in function, as onComplete expects.
   */
  constructor(activity: Activity, function: (Boolean) -> Unit, flag: Boolean) : this(function, activity, flag)

  fun onSnapshotReady(snapshot: Bitmap?) {
    val fragment = function as GoFragment
    val id = activity as String
    fragment.goViewModel.onEvent(SavePitstopSnapshot(snapshot))
    if (flag) {
      val navController = NavHostFragment.findNavController(fragment)
      val bundle = Bundle()
      navController.navigate(R.id.action_goFragment_to_navigationFragmentAfterPitstop, bundle, null)
    } else if (UserPrefs.getPreferences()?.getBoolean("hasSeenPitstopInfo", false) != true) {
      val navController = NavHostFragment.findNavController(fragment)
      val bundle = Bundle()
      bundle.putString("assetId", id)
      navController.navigate(R.id.action_goFragment_to_pitstopNavigationInfoFragment, bundle, null)
    } else if (UserPrefs.getPreferences()?.getBoolean("hidePitstopLockSteps", false) != true) {
      val navController = NavHostFragment.findNavController(fragment)
      val bundle = Bundle()
      bundle.putString("assetId", id)
      navController.navigate(R.id.action_go_fragment_to_pitstop_navigation_lock_instructions_fragment, bundle, null)
    } else {
      val navController = NavHostFragment.findNavController(fragment)
      val bundle = Bundle()
      // This branch and the flag branch reach the same destination, and neither passes the asset
      // id.
      navController.navigate(R.id.action_goFragment_to_navigationFragmentAfterPitstop, bundle, null)
    }
  }

  override fun onComplete(task: Task<Any?>) {
    @Suppress("UNCHECKED_CAST")
    val function = function as (Boolean) -> Unit
    val activity = activity as Activity
    try {
      // getResult rethrows the task's failure as an ApiException when it failed with one.
      task.getResult(ApiException::class.java)
      Timber.i("Location is enabled")
      function(true)
    } catch (e: ApiException) {
      // Only status 6 is handled as resolvable, by casting to ResolvableApiException; with flag
      // false the method returns without calling function, and other statuses are only logged.
      if (e.statusCode == 6) {
        try {
          if ((if (flag) 1 else 0) == 0) {
            return
          }
          val resolvableApiException = e as ResolvableApiException
          Timber.w(e, "Location is disabled but resolvable")
          val resolution = resolvableApiException.resolution
          if (resolution != null) {
            checkNotNull(resolution)
            // Request code 0 with no fill-in intent, so the outcome comes back through the
            // activity's onActivityResult.
            activity.startIntentSenderForResult(resolution.intentSender, 0, null, 0, 0, 0)
          }
        } catch (exception: Exception) {
          Timber.w(e, "Location is disabled")
          function(false)
        }
      } else {
        Timber.w(e, "Location is disabled")
      }
    }
  }

  override fun then(task: Task<Any?>): Any? {
    // The task is swapped only on API 26 or later when its result is 402; the cast to Int is
    // applied before the comparison.
    return if (Build.VERSION.SDK_INT >= 26 && task.result as Int == 402) {
      val intent = activity as Intent
      MessagingServiceBinder.bindToMessagingService(function as Context, intent, flag)
        .continueWith(
            Executor { it.run() },
            Continuation<Void, Int> { 403 }
        )
    } else {
      task
    }
  }
}
