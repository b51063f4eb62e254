/*
 * Bundles several single-method callbacks into one class, and the id fixed at construction picks
 * what each interface method does. The methods cover transport payload transforms, an OkHttp log
 * sink that forwards to Timber, Firebase component factories and a task continuation. Only
 * create's fallback branch touches shared state: it lazily creates a WrappedTarget and stores it
 * in a static slot for later calls. An id that a method does not list falls to that method's else
 * branch.
 */
package app.components

import com.google.firebase.components.ComponentContainer
import com.google.android.datatransport.Transformer
import androidx.arch.core.util.Function
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.inject.Provider
import app.versions.LibraryVersion
import app.versions.LibraryVersions
import app.versions.WrappedTarget
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar

class Registrar(@JvmField val id: Int) : HttpLoggingInterceptor.Logger, Transformer<Any?, Any?>, ComponentFactory<Any?>, Provider<Any>,
  Continuation<Any?, Any>, Function<Any?, Any?> {

  /**
   * Always returns false; id is not consulted.
   */
  fun isEnabled() = false

  /**
   * Id 0 passes bytes through unchanged. Id 10 encodes the metrics to bytes. Unlisted ids cast the
   * payload to List, which throws for any other type, and return null.
   */
  override fun apply(payload: Any?): Any? {
    return when (id) {
      0 -> payload as ByteArray?
      2 -> DataTransportCrashlyticsReportSender.reportToJson(payload as CrashlyticsReport)
      10 -> (payload as ClientMetrics).toByteArray()
      // Id 25 encodes a performance metric to bytes, in the same way that id 10 handles client
      // metrics.
      25 -> (payload as PerfMetric).toByteArray()
      else -> {
        // The cast result is discarded, so the only effect is the type check, and a null payload
        // passes it.
        payload as List<*>?
        null
      }
    }
  }

  override fun log(message: String) {
    val forest = Timber.Forest
    // Tag every planted tree before logging
    forest.tag("OkHttp")
    // Timber's tag applies only to the next log call, so it must be set right before d(); each
    // OkHttp line becomes one debug entry.
    forest.d(message)
  }

  /**
   * Throws IllegalStateException for every id, so this provider never yields a value.
   */
  override fun get(): Any = throw IllegalStateException()

  /**
   * Ids 5, 9, 11 and 26 delegate to the matching Firebase registrar's factory, and every other id
   * builds the library-version component.
   */
  override fun create(container: ComponentContainer): Any? {
    return when (id) {
      5 -> FirebaseInstallationsRegistrar.createInstallations(container)
      9 -> FirebaseMessagingRegistrar.createMessaging(container)
      11 -> FirebasePerfRegistrar.providesFirebasePerformance(container)
      26 -> AbtRegistrar.createAbtComponent(container)
      else -> {
        // Collects every unqualified LibraryVersion in the container; the set may be empty.
        val set = container.setOf(Qualified.unqualified(LibraryVersion::class.java))
        // Double-checked locking: the unlocked read skips the lock once the instance exists, and
        // the second read inside the lock stops two racing threads from both creating one.
        val registry = WrappedTarget.sharedInstance ?: synchronized(WrappedTarget::class.java) {
          WrappedTarget.sharedInstance ?: WrappedTarget(0).also { WrappedTarget.sharedInstance = it }
        }
        LibraryVersions(set, registry)
      }
    }
  }

  /**
   * Returns -1 for every id except 7; the task argument is never read.
   */
  override fun then(task: Task<Any?>): Any = when (id) {
    7 -> 0x193
    else -> -1
  }

}
