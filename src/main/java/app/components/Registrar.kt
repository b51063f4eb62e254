package app.components

import app.binding.ActivityBinding
import splashscreen.Collector
import app.completion.CompletionListener
import app.events.EventSink
import app.intercept.Interceptor
import app.logging.AppLogger
import app.metrics.MetricsRecord
import app.registry.ComponentFactory
import app.registry.Qualifier
import app.reports.ReportEvent
import app.sender.Sender
import app.supply.Supplier
import app.tasks.Consumer2
import app.tasks.Task
import app.ui.touch.Provider
import app.versions.LibraryVersion
import app.versions.LibraryVersions
import app.versions.VersionRegistry
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * One class serves several interfaces; id picks the branch each method takes, so an instance works
 * only in the role its id was built for.
 */
class Registrar(@JvmField val id: Int) : Interceptor, Collector, ComponentFactory, Provider,
  Consumer2, Sender, Supplier, CompletionListener {

  override fun isEnabled() = false

  /**
   * Id 0 passes bytes through unchanged. Id 10 encodes the event to bytes. Unlisted ids cast the
   * payload to List, which throws for any other type, and return null.
   */
  override fun apply(payload: Any?): Any? {
    return when (id) {
      0 -> payload as ByteArray?
      2 -> DataTransportCrashlyticsReportSender.a(payload as CrashlyticsReport)
      10 -> {
        val event = payload as ReportEvent
        val encoder = EventSink.encoder
        val stream = ByteArrayOutputStream()
        try {
          encoder.encode(event, stream)
        } catch (e: IOException) {
        }
        // If encoding throws IOException, the bytes written before the failure are returned, which
        // may be an empty array.
        stream.toByteArray()
      }
      25 -> (payload as MetricsRecord).build()
      else -> {
        payload as List<*>?
        null
      }
    }
  }

  override fun log(message: String) {
    val forest = AppLogger.forest
    // Tag every planted tree before logging
    for (tree in AppLogger.trees) {
      tree.explicitTag.set("OkHttp")
    }
    forest.log(message)
  }

  /**
   * Always throws; no branch supplies a value.
   */
  override fun get(): Any = throw IllegalStateException()

  override fun registerComponents(container: ActivityBinding): Any? {
    return when (id) {
      5 -> FirebaseInstallationsRegistrar.a(container)
      9 -> FirebaseMessagingRegistrar.a(container)
      11 -> FirebasePerfRegistrar.a(container)
      26 -> AbtRegistrar.a(container)
      else -> {
        val set = container.setOf(Qualifier.of(LibraryVersion::class.java))
        // Double-checked locking creates a single shared VersionRegistry when threads race; the
        // second null check inside the lock stops a second instance.
        val registry = VersionRegistry.instance ?: synchronized(VersionRegistry::class.java) {
          VersionRegistry.instance ?: VersionRegistry(0).also { VersionRegistry.instance = it }
        }
        LibraryVersions(set, registry)
      }
    }
  }

  /**
   * Id 7 returns 0x193 and every other id returns -1; the task is never read.
   */
  override fun then(task: Task<*>): Any = when (id) {
    7 -> 0x193
    else -> -1
  }

}
