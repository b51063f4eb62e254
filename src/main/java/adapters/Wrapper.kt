package adapters

import app.parking.nav.FetchNearbyOffStreetParkingAction
import app.parking.nav.UpdateDefaultOspVehicle
import app.parking.ui.OffStreetParkingFragment
import app.vehicle.actions.VehicleActionHandler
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
import com.google.android.gms.internal.measurement.n4_2
import com.google.android.gms.location.LocationResult
import com.google.firebase.perf.metrics.Counter
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.PerfSession
import com.belrimex.brireza.models.Vehicle
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger

/**
 * Each constructor stores a different delegate type. Each method casts delegate to the type it
 * needs and throws ClassCastException on any other. kind is only read by j().
 */
@Suppress("UNCHECKED_CAST")
class Wrapper(val delegate: Any?, val kind: Int) : i4.q_2, adapters.B_2, VehicleActionHandler, l4.e_2, V4.j_2, c4.g_2, n.N_2, d3.a_2 {
    /**
     * taskHolder is not stored; the delegate is a fresh counter at zero.
     */
    constructor(taskHolder: F.j_2) : this(AtomicInteger(0), 13)
    /**
     * Only the ScrollView is kept, and o() returns it.
     */
    constructor(view: ScrollView, view1: AppCompatTextView) : this(view, 11)

    constructor() : this(
        x.a_2.a.c(ExtraSupportedSurfaceCombinationsQuirk::class.java) as ExtraSupportedSurfaceCombinationsQuirk?,
        18
    )

    /**
     * requireNonNull makes a null device fail here on API 28+.
     */
    constructor(device: CameraDevice, handler: Handler) : this(
        if (Build.VERSION.SDK_INT >= 28) {
            v.k_2(Objects.requireNonNull(device), null)
        } else {
            v.j_2(device, j3.c_2(handler))
        }, 14
    )

    constructor(view: TextView) : this(w2.g_2(view), 16)

    constructor(uri: Uri, description: ClipDescription, uri1: Uri?) : this(
        if (Build.VERSION.SDK_INT >= 25) {
            j2.f_2(uri, description, uri1)
        } else {
            r3.m_2(uri, description, uri1, 12)
        }, 2
    )

    override fun onVehicleSelected(vehicle: Vehicle) {
        (delegate as OffStreetParkingFragment).let {
            it.viewModel.dispatch(UpdateDefaultOspVehicle(vehicle))
            it.viewModel.dispatch(FetchNearbyOffStreetParkingAction("QPark"))
        }
    }

    override fun a(state: Int) {}
    override fun b() {}

    /**
     * Returns the bytes actually skipped, which is below byteCount only at end of stream. Example:
     * request 10, skip gives 6, then 0, read gives a byte, then skip 0 and read -1, so the result
     * is 7.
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
            // End of stream, so stop and report a short skip.
            if (read == -1) break
            remaining--
        }
        return byteCount - remaining
    }

    override fun d(listener: s5.b_2) {
        listener.b(delegate as LocationResult)
    }

    override fun e(uri: Uri): c4.e_2 {
        return c4.a_2(delegate as ContentResolver, uri, 1)
    }

    /**
     * Returns an unsigned byte, 0 to 255, and throws at end of stream instead of returning -1.
     */
    override fun f(): Short {
        val ret = (delegate as InputStream).read()
        if (ret == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        } else return ret.toShort()
    }

    override fun g(): Int {
        // Big-endian: the first byte read is the high byte. Bytes 0x12, 0x34 give 0x1234 (4660).
        return f().toInt() shl 8 or f().toInt()
    }

    override fun h(): Any {
        val buffer = delegate as ByteBuffer
        (buffer as Buffer).position(0)
        return buffer
    }

    override fun j(factory: i4.v_2): i4.p_2 {
        // Only kind 0 builds a resource-backed loader. Every other kind wraps this in C_2.
        return when (kind) {
            0 -> {
                val uriLoader = factory.a(
                    Uri::class.java,
                    ParcelFileDescriptor::class.java
                )
                i4.b_2(delegate as Resources, uriLoader)
            }
            else -> adapters.C_2(this)
        }
    }

    override fun k(position: Int, offset: Float) {}

    override fun i(state: Int) {}

    fun reset() {}

    override fun o(): View {
        return delegate as ScrollView
    }

    fun applyMode(target: v1.A_2, offset: Long, extend: Boolean, adjustment: a7.h_2) {
        // Cursor when b(...) holds for the result, otherwise Selection.
        val state = if (p1.H_2.b(o0.N_2.a(delegate as o0.N_2, target, offset, extend, false, adjustment, false))) {
            k0.O_2.Cursor
        } else {
            k0.O_2.Selection
        }
        (delegate as o0.N_2).n(state)
    }

    fun checkForeground() {
        val analytics = delegate as app.measurement.V0_2
        analytics.x()
        val settings = analytics.u()
        val service = analytics.Y as y5.d0_2
        service.p0.javaClass
        if (settings.D(System.currentTimeMillis())) {
            // The flag is set before the foreground check, so it stays set even when no session
            // starts here.
            analytics.u().p0.a(true)
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND.
            if (info.importance == 100) {
                analytics.zzj().q0.d("Detected application was in foreground")
                service.p0.javaClass
                startSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * useFirst takes priority over useLast. With zero or more than three args, the args are
     * dropped and only the message is logged.
     */
    fun logEvent(level: Int, message: String?, args: List<*>, useFirst: Boolean, useLast: Boolean) {
        val component = delegate as app.measurement.U_2
        val logger = when (app.measurement.X_2.a[u.p_2.k(level)]) {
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
        when (args.size) {
            1 -> logger.b(args[0], message)
            2 -> logger.c(args[0], message, args[1])
            3 -> logger.e(message, args[0], args[1], args[2])
            else -> logger.d(message)
        }
    }

    fun logCampaign(source: String?, extras: Bundle) {
        val service = delegate as y5.d0_2
        val worker = service.l0
        y5.d0_2.d(worker)
        worker.x()
        if (service.e()) {
            return
        }

        // With empty extras no campaign is stored. Otherwise source must be non-null, or !!
        // throws.
        val campaign: String? = if (extras.isEmpty) {
            null
        } else {
            // Example: source "" with extras a=b gives "auto?a=b".
            val path = if (source!!.isEmpty()) "auto" else source
            val builder = Uri.Builder()
            builder.path(path)
            for (key in extras.keySet()) {
                builder.appendQueryParameter(key, extras.getString(key))
            }
            builder.build().toString()
        }

        // The timestamp is written only together with a non-empty campaign.
        if (!TextUtils.isEmpty(campaign)) {
            val settings = service.j0
            y5.d0_2.b(settings)
            settings.A0.u(campaign)
            y5.d0_2.b(settings)
            service.p0.javaClass
            val currentTimeMillis = System.currentTimeMillis()
            settings.B0.b(currentTimeMillis)
        }
    }

    fun trackActivity(foreground: Boolean, timeMillis: Long) {
        (delegate as app.measurement.V0_2).let {
            it.x()
            it.E()

            if (it.u().D(timeMillis)) {
                it.u().p0.a(true)
                n4_2.a()

                (it.Y as y5.d0_2).let { service ->
                    if (service.i0.I(null, y5.t_2.q0)) {
                        service.k().G()
                    }
                }
            }

            // Recorded whether or not D(timeMillis) held.
            it.u().t0.b(timeMillis)

            // The flag may have been set by an earlier call, not just this one.
            if (it.u().p0.b()) {
                startSession(timeMillis)
            }
        }
    }

    fun startSession(timeMillis: Long) {
        val analytics = delegate as app.measurement.V0_2
        analytics.x()
        val service = analytics.Y as y5.d0_2
        // Sessions start only when e() is true.
        if (!service.e()) {
            return
        }
        analytics.u().t0.b(timeMillis)
        service.p0.javaClass
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val logger = analytics.zzj()
        logger.q0.b(elapsedRealtime, "Session started, time")
        // Seconds, truncated. Example: 5250 ms gives session id 5.
        val sessionId = timeMillis / 1000L
        analytics.y().F(timeMillis, sessionId, "auto", "_sid")
        analytics.u().u0.b(sessionId)
        // Clearing the flag stops trackActivity from starting another session until it is set
        // again.
        analytics.u().p0.a(false)
        val bundle = Bundle()

        bundle.putLong("_sid", sessionId)
        analytics.y().E(timeMillis, bundle, "auto", "_s")

        val referrer = analytics.u().z0.t()

        // The referrer event is sent only when a referrer is stored.
        if (TextUtils.isEmpty(referrer).not()) {
            val bundle2 = Bundle()

            bundle2.putString("_ffr", referrer)
            analytics.y().E(timeMillis, bundle2, "auto", "_ssr")
        }
    }

    fun hasSessionTime(): Boolean {
        (delegate as y5.d0_2).j0.let {
            y5.d0_2.b(it)
            // True only once a positive time is stored in B0, which logCampaign writes.
            return it.B0.a() > 0L
        }
    }

    fun isSessionExpired(): Boolean {
        if (hasSessionTime().not()) {
            return false
        }
        val service = delegate as y5.d0_2
        service.p0.javaClass
        val currentTimeMillis = System.currentTimeMillis()
        val settings = service.j0
        y5.d0_2.b(settings)
        val elapsed = currentTimeMillis - settings.B0.a()
        val timeout = y5.t_2.T
        // Strictly greater. Example: stored 1000, now 5000, timeout 3000 gives elapsed 4000 and
        // returns true.
        return elapsed > service.i0.D(null, timeout)
    }

    fun onUnsatisfied(): T3.a_2? {
        val holder = delegate as K2.N_2
        val store = holder.g0 as y3.f_2
        // i(true) and the lookup run under one lock on store, so no other block synchronized on
        // store can run between them.
        val entry = synchronized(store) {
            holder.i(true)
            store.l((holder.Z as y3.b_2).a)
        }
        // Null when the store has no entry for the key.
        return if (entry != null) T3.a_2(entry, 2) else null
    }

    fun toProto(): y7.E_2 {
        val builder = y7.E_2.Q()
        builder.q((delegate as Trace).f0)
        builder.o((delegate as Trace).m0.X)

        (delegate as Trace).let {
            builder.p(it.m0.b(it.n0))
        }

        for (counter in (delegate as Trace).g0.values as Collection<Counter>) {
            val name = counter.X
            builder.n(counter.Y.get(), name)
        }

        (delegate as Trace).j0.apply {
            if (this.isNotEmpty()) {
                for (subtrace in this as ArrayList<Trace>) {
                    // Recursive: each subtrace is converted the same way, nested inside its
                    // parent.
                    builder.m(Wrapper(subtrace, 10).toProto())
                }
            }
        }

        // Putting the attributes into the proto.
        val attributes = (delegate as Trace).getAttributes()
        builder.j()
        y7.E_2.B(builder.Y as y7.E_2).putAll(attributes)

        // Putting the session information into the proto; sessions are copied under the trace's lock.
        val trace = delegate as Trace
        // Null sessions are dropped. The snapshot is unmodifiable so PerfSession.b can read it
        // after the lock is released.
        val sessions = synchronized(trace.i0) {
            val nonNullSessions = ArrayList<PerfSession>()
            for (session in trace.i0 as List<PerfSession?>) {
                if (session != null) {
                    nonNullSessions.add(session)
                }
            }
            Collections.unmodifiableList(nonNullSessions)
        }
        val sessionProtos = PerfSession.b(sessions)
        // When b returns null, the sessions field is left unset.
        if (sessionProtos != null) {
            val protoList = Arrays.asList(*sessionProtos)
            builder.j()
            y7.E_2.D(builder.Y as y7.E_2, protoList)
        }

        return builder.g() as y7.E_2
    }
}
