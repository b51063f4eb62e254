/*
 * Adapts one untyped delegate to many loader, callback and binding interfaces: each method casts
 * delegate to the type it needs, so a Wrapper must hold the object that method expects, or the
 * cast throws ClassCastException. The Glide-facing methods skip, read and rewind streams and
 * buffers and build fetchers and loaders, and toProto turns a Firebase Performance Trace into a
 * TraceMetric. The measurement methods share stored values: logCampaign writes the time that
 * hasSessionTime and isSessionExpired read. checkForeground and trackActivity both lead to
 * startSession, which, once past its check, clears the flag they set.
 */
package adapters

import app.parking.nav.FetchNearbyOffStreetParking as FetchNearbyOffStreetParkingAction
import app.parking.nav.UpdateDefaultOspVehicle
import app.parking.ui.OffStreetParkingFragment
import app.vehicle.actions.VehicleSelectedListener as VehicleActionHandler
import android.app.ActivityManager
import android.content.ClipDescription
import android.content.ContentResolver
import android.content.res.Resources
import android.hardware.camera2.CameraDevice
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.google.android.gms.location.LocationResult
import com.google.firebase.perf.metrics.Counter
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.v1.TraceMetric
import com.belrimex.brireza.models.Vehicle
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.Executor
import androidx.camera.camera2.internal.compat.CameraDeviceCompat
import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.DataRewinder
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ResourceLoader
import com.bumptech.glide.load.model.UriLoader
import com.google.android.gms.common.api.internal.ListenerHolder
import com.google.android.gms.location.LocationCallback
import standin.glide.ImageHeaderReader
import androidx.emoji2.viewsintegration.EmojiTextViewHelper
import standin.measurement.Sessions.Component as MeasurementComponent
import androidx.compose.ui.text.input.TextFieldValue
import standin.compose.HandleState
import coil.disk.DiskCache
import standin.compose.SelectionAdjustment
import standin.compose.TextSelectionManager
import standin.measurement.Sessions.Flags
import standin.measurement.Sessions.LogLevels
import standin.measurement.Sessions.Service as MeasurementService
import standin.measurement.Sessions.Tracker as SessionTracker

/**
 * Only build(factory) reads kind: 0 selects the resource loader and any other value selects the
 * URI loader. The unchecked casts are on loaders and fetchers returned as Any-typed results.
 */
@Suppress("UNCHECKED_CAST")
class Wrapper(val delegate: Any?, val kind: Int) : ModelLoaderFactory<Any, Any>, DataRewinder<Any>, VehicleActionHandler, ImageHeaderReader, ListenerHolder.Notifier<LocationCallback>, UriLoader.LocalUriFetcherFactory<Any>, ViewBinding {
    constructor(taskHolder: Executor) : this(AtomicInteger(0), 13)
    constructor(view: ScrollView, view1: AppCompatTextView) : this(view, 11)

    /**
     * The cast is to a nullable type, so on a device without this quirk the delegate is null.
     */
    constructor() : this(
        DeviceQuirks.get(ExtraSupportedSurfaceCombinationsQuirk::class.java) as ExtraSupportedSurfaceCombinationsQuirk?,
        18
    )

    /**
     * From API 28 the device is wrapped without the handler, and a null device fails in
     * requireNonNull. On older levels the handler goes to the compat wrapper.
     */
    constructor(device: CameraDevice, handler: Handler) : this(
        if (Build.VERSION.SDK_INT >= 28) {
            CameraDeviceCompat.toCameraDeviceCompat(Objects.requireNonNull(device))
        } else {
            CameraDeviceCompat.toCameraDeviceCompat(device, handler)
        }, 14
    )

    constructor(view: TextView) : this(EmojiTextViewHelper(view), 16)

    constructor(uri: Uri, description: ClipDescription, uri1: Uri?) : this(
        if (Build.VERSION.SDK_INT >= 25) {
            InputContentInfoCompat(uri, description, uri1)
        } else {
            InputContentInfoCompat(uri, description, uri1)
        }, 2
    )

    /**
     * The delegate must be an OffStreetParkingFragment. The default vehicle update is sent before
     * the nearby fetch, so the view model gets the two actions in that order.
     */
    override fun onVehicleSelected(vehicle: Vehicle) {
        (delegate as OffStreetParkingFragment).let {
            it.viewModel.onAction(UpdateDefaultOspVehicle(vehicle))
            it.viewModel.onAction(FetchNearbyOffStreetParkingAction("QPark"))
        }
    }

    fun a(state: Int) {}
    override fun onNotifyListenerFailed() {}

    /**
     * Returns how many bytes were actually passed, and a negative count returns 0 without touching
     * the stream. For example, with 3 bytes left and byteCount 10, skip returns 3, the next skip
     * returns 0 and read returns -1, so the result is 10 - 7 = 3.
     */
    override fun c(byteCount: Long): Long {
        if (byteCount < 0L) return 0L
        var remaining = byteCount
        while (remaining > 0) {
            val skipped = (delegate as InputStream).skip(remaining)
            if (skipped > 0L) {
                remaining -= skipped
                continue
            }

            // skip() made no progress, so fall back to reading a single byte
            val read = delegate.read()
            if (read == -1) break
            remaining--
        }
        return byteCount - remaining
    }

    override fun notifyListener(listener: LocationCallback) {
        listener.onLocationResult(delegate as LocationResult)
    }

    /**
     * The URI loader made in build(factory) is given this object, so it calls this method for its
     * fetchers. Here the delegate must be a ContentResolver.
     */
    override fun build(uri: Uri): DataFetcher<Any> {
        return FileDescriptorLocalUriFetcher(delegate as ContentResolver, uri) as DataFetcher<Any>
    }

    /**
     * Returns one byte as 0 to 255. End of stream throws EndOfFileException instead of returning
     * -1, so callers never take -1 as data.
     */
    override fun f(): Short {
        val ret = (delegate as InputStream).read()
        if (ret == -1) {
            throw ImageHeaderReader.EndOfFileException()
        } else return ret.toShort()
    }

    /**
     * Reads two bytes big-endian, with the left f() evaluated first as the high byte: bytes 0x12
     * then 0x34 give 0x1234.
     */
    override fun g(): Int {
        return f().toInt() shl 8 or f().toInt()
    }

    /**
     * Setting the position back to 0 lets the same buffer be read again from its start, and the
     * limit stays as it was. The call goes through Buffer because ByteBuffer.position(int) exists
     * only from Java 9.
     */
    override fun rewindAndGet(): Any {
        val buffer = delegate as ByteBuffer
        (buffer as Buffer).position(0)
        return buffer
    }

    /**
     * For kind 0 the delegate must be Resources. The resource loader is given a nested
     * Uri-to-ParcelFileDescriptor loader from the multi factory, and it loads through that loader.
     */
    override fun build(factory: MultiModelLoaderFactory): ModelLoader<Any, Any> {
        return when (kind) {
            0 -> {
                val uriLoader = factory.build(
                    Uri::class.java,
                    ParcelFileDescriptor::class.java
                )
                ResourceLoader(delegate as Resources, uriLoader) as ModelLoader<Any, Any>
            }
            else -> UriLoader(this) as ModelLoader<Any, Any>
        }
    }

    fun k(position: Int, offset: Float) {}

    fun i(state: Int) {}

    fun reset() {}

    // ModelLoaderFactory: these factories hold nothing to tear down.
    override fun teardown() {}

    // DataRewinder: the rewound buffer belongs to the caller, so there is nothing to free.
    override fun cleanup() {}

    /**
     * The root is the ScrollView passed to the two-view constructor; only that view is kept as the
     * delegate.
     */
    override fun getRoot(): View {
        return delegate as ScrollView
    }

    /**
     * If the result of TextSelectionManager.a for this target and offset is collapsed, the handle
     * state is Cursor; otherwise it is Selection. That state is then passed to n on the same
     * manager.
     */
    fun applyMode(target: TextFieldValue, offset: Long, extend: Boolean, adjustment: SelectionAdjustment) {
        val state = if (TextSelectionManager.a(delegate as TextSelectionManager, target, offset, extend, false, adjustment, false).collapsed) {
            HandleState.Cursor
        } else {
            HandleState.Selection
        }
        (delegate as TextSelectionManager).n(state)
    }

    /**
     * The delegate must be a SessionTracker whose Y is a MeasurementService. The flag is set and
     * the process state checked only when settings.D accepts the current time. Only an importance
     * of 100 logs the foreground and starts a session at the current time.
     */
    fun checkForeground() {
        val analytics = delegate as SessionTracker
        analytics.x()
        val settings = analytics.u()
        val service = analytics.Y as MeasurementService
        service.p0.javaClass
        if (settings.D(System.currentTimeMillis())) {
            analytics.u().p0.a(true)
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            if (info.importance == 100) {
                analytics.zzj().q0.d("Detected application was in foreground")
                service.p0.javaClass
                startSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * The level is mapped through LogLevels before a logger is chosen. For mapped values 2 and 3,
     * useFirst wins over useLast: value 2 with useFirst false and useLast true gives i0.
     */
    fun logEvent(level: Int, message: String?, args: List<*>, useFirst: Boolean, useLast: Boolean) {
        val component = delegate as MeasurementComponent
        val logger = when (LogLevels.a[LogLevels.k(level)]) {
            1 -> component.zzj().p0
            2 -> if (useFirst) {
                component.zzj().j0
            } else if (!useLast) {
                component.zzj().k0
            } else {
                component.zzj().i0
            }
            3 -> if (useFirst) {
                component.zzj().m0
            } else if (!useLast) {
                component.zzj().n0
            } else {
                component.zzj().l0
            }
            4 -> component.zzj().q0
            else -> component.zzj().o0
        }
        // One to three args go to the matching logger method. Any other count, including none or
        // four or more, logs only the message.
        when (args.size) {
            1 -> logger.b(args[0], message)
            2 -> logger.c(args[0], message, args[1])
            3 -> logger.e(message, args[0], args[1], args[2])
            else -> logger.d(message)
        }
    }

    /**
     * Returns without storing anything when service.e() is true. Otherwise a non-empty campaign is
     * saved in A0 and the current time in B0, which is the time hasSessionTime and
     * isSessionExpired read.
     */
    fun logCampaign(source: String?, extras: Bundle) {
        val service = delegate as MeasurementService
        val worker = service.l0
        MeasurementService.d(worker)
        worker.x()
        if (service.e()) {
            return
        }

        // With empty extras no campaign is stored. A null or empty source uses the default
        // path.
        val campaign: String? = if (extras.isEmpty) {
            null
        } else {
            // For example, a null source with the string "1" under key a builds path auto and the
            // campaign auto?a=1.
            val path = if (source.isNullOrEmpty()) "auto" else source
            val builder = Uri.Builder()
            builder.path(path)
            for (key in extras.keySet()) {
                builder.appendQueryParameter(key, extras.getString(key))
            }
            builder.build().toString()
        }

        // Empty extras leave campaign null, which TextUtils.isEmpty counts as empty, so nothing is
        // written.
        if (!TextUtils.isEmpty(campaign)) {
            val settings = service.j0
            MeasurementService.b(settings)
            settings.A0.u(campaign)
            MeasurementService.b(settings)
            service.p0.javaClass
            val currentTimeMillis = System.currentTimeMillis()
            settings.B0.b(currentTimeMillis)
        }
    }

    /**
     * The time in t0 is written on every call. A session starts only if the p0 flag reads true at
     * the end, whether it was set just above or earlier.
     */
    fun trackActivity(foreground: Boolean, timeMillis: Long) {
        (delegate as SessionTracker).let {
            it.x()
            it.E()

            if (it.u().D(timeMillis)) {
                it.u().p0.a(true)

                (it.Y as MeasurementService).let { service ->
                    if (service.i0.I(null, Flags.q0)) {
                        service.k().G()
                    }
                }
            }

            it.u().t0.b(timeMillis)

            if (it.u().p0.b()) {
                startSession(timeMillis)
            }
        }
    }

    /**
     * Does nothing unless service.e() is true. Otherwise it records the start time, passes the id
     * to y().F as _sid and stores it in u0. It then clears the p0 flag, so trackActivity won't
     * start another session until the flag is set again, and logs an _s event carrying _sid.
     */
    fun startSession(timeMillis: Long) {
        val analytics = delegate as SessionTracker
        analytics.x()
        val service = analytics.Y as MeasurementService
        if (!service.e()) {
            return
        }
        analytics.u().t0.b(timeMillis)
        service.p0.javaClass
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val logger = analytics.zzj()
        logger.q0.b(elapsedRealtime, "Session started, time")
        // The id is in whole seconds: 125999 ms gives 125.
        val sessionId = timeMillis / 1000L
        analytics.y().F(timeMillis, sessionId, "auto", "_sid")
        analytics.u().u0.b(sessionId)
        analytics.u().p0.a(false)
        val bundle = Bundle()

        bundle.putLong("_sid", sessionId)
        analytics.y().E(timeMillis, bundle, "auto", "_s")

        // A second event, _ssr, carrying this string under _ffr, is logged only when the string
        // read from z0 is non-empty.
        val referrer = analytics.u().z0.t()

        if (TextUtils.isEmpty(referrer).not()) {
            val bundle2 = Bundle()

            bundle2.putString("_ffr", referrer)
            analytics.y().E(timeMillis, bundle2, "auto", "_ssr")
        }
    }

    /**
     * True only when B0 holds a positive time, such as the one logCampaign writes.
     */
    fun hasSessionTime(): Boolean {
        (delegate as MeasurementService).j0.let {
            MeasurementService.b(it)
            return it.B0.a() > 0L
        }
    }

    /**
     * With no stored time this is never expired. Otherwise the age is compared strictly with the
     * timeout from i0: stored 1000, now 5000 and timeout 3000 give 4000 > 3000, so it is expired.
     * An age equal to the timeout is not.
     */
    fun isSessionExpired(): Boolean {
        if (hasSessionTime().not()) {
            return false
        }
        val service = delegate as MeasurementService
        service.p0.javaClass
        val currentTimeMillis = System.currentTimeMillis()
        val settings = service.j0
        MeasurementService.b(settings)
        val elapsed = currentTimeMillis - settings.B0.a()
        val timeout = Flags.T
        return elapsed > service.i0.D(null, timeout)
    }

    /**
     * The delegate must be a DiskCache.Editor, and the nullable snapshot is returned as it is.
     */
    fun onUnsatisfied(): DiskCache.Snapshot? {
        val holder = delegate as DiskCache.Editor
        // The commit and the lookup of the entry's snapshot run under one lock on the disk cache,
        // so no other edit can run between them.
        val entry = holder.commitAndOpenSnapshot()
        return entry
    }

    /**
     * Each subtrace is converted recursively through a new Wrapper, so nested traces become nested
     * protos in list order.
     */
    fun toProto(): TraceMetric {
        val builder = TraceMetric.newBuilder()
        builder.setName((delegate as Trace).name)
        builder.setClientStartTimeUs((delegate as Trace).startTime.micros)

        (delegate as Trace).let {
            builder.setDurationUs(it.startTime.getDurationMicros(it.endTime))
        }

        for (counter in (delegate as Trace).counters.values as Collection<Counter>) {
            val name = counter.name
            builder.putCounters(name, counter.count)
        }

        (delegate as Trace).subtraces.apply {
            if (this.isNotEmpty()) {
                for (subtrace in this as List<Trace>) {
                    builder.addSubtraces(Wrapper(subtrace, 10).toProto())
                }
            }
        }

        // Putting the attributes into the proto.
        val attributes = (delegate as Trace).getAttributes()
        builder.putAllCustomAttributes(attributes)

        // Putting the session information into the proto; sessions are copied under the trace's lock.
        val trace = delegate as Trace
        // Null entries are dropped, and the copy is read-only.
        val sessions = synchronized(trace) {
            val nonNullSessions = ArrayList<PerfSession>()
            for (session in trace.sessions as List<PerfSession?>) {
                if (session != null) {
                    nonNullSessions.add(session)
                }
            }
            Collections.unmodifiableList(nonNullSessions)
        }
        val sessionProtos = PerfSession.buildAndSort(sessions)
        // When buildAndSort returns null, no sessions are added.
        if (sessionProtos != null) {
            val protoList = Arrays.asList(*sessionProtos)
            builder.addAllPerfSessions(protoList)
        }

        return builder.build()
    }
}
