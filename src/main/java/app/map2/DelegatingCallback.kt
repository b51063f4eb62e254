package app.map2

import android.content.ClipData
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.CrashlyticsRegistrar
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.messaging.FirebaseMessaging
import com.belrimex.brireza.ui.home.travel.accessible_parking.AccessibleParkingFragment
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture
import app.parking.UiCallback
import D.S_2
import D.T_2
import e2.Y_2
import app.parking.callbacks2.LocationCameraCallback
import app.zalrelor.ui2.K6_2
import u.O_2
import u.d0_2
import Y6.I_2
import Y6.V_2

// Shared listener whose behaviour is chosen by [kind]; [const] is the object it acts on.
class DelegatingCallback(val const: Any, val kind: Int) : D5.g_2, La.b_2, La.d_2, d7.a_2, C6.e_2, D5.c_2, t5.f_2, D5.e_2, H1.j_2, S_2
{
    // Every kind casts value to P7.j_2 first. Kind 2 refreshes contextual triggers, and any other
    // kind runs the test-device check.
    override fun a(value: Any?)
    {
        val campaigns = value as P7.j_2
        when(kind)
        {
            2 ->
            {
                val manager = const as Y6.b_2
                // The HashSet drops duplicate trigger names, and empty or null names are skipped.
                val triggers = HashSet<String>()
                val iterator = campaigns.A().iterator()
                while (iterator.hasNext()) {
                    @Suppress("UNCHECKED_CAST")
                    for (trigger in (iterator.next() as O7.c_2).D() as Iterable<O6.j_2>) {
                        if (!TextUtils.isEmpty(trigger.x().y())) {
                            triggers.add(trigger.x().y())
                        }
                    }
                }
                if (triggers.size > 50) {
                    K6_2.b("Too many contextual triggers defined - limiting to 50")
                }
                K6_2.a("Updating contextual triggers for the following analytics events: $triggers")
                manager.c.p(triggers)
            }

            else ->
            {
                val helper = const as V_2
                // Once helper.b is set, later calls do nothing.
                if (!helper.b) {
                    val freshInstall = helper.c
                    val prefs = helper.a
                    // A fresh install stops counting as one after five checks.
                    if (freshInstall && ++helper.d >= 5) {
                        helper.c = false
                        prefs.a("fresh_install", false)
                    }
                    val iterator = campaigns.A().iterator()
                    // Returns as soon as the list runs out. It falls through only when some
                    // campaign's A() is true, so an empty list never marks the device.
                    do {
                        if (!iterator.hasNext()) {
                            return
                        }
                    } while (!(iterator.next() as O7.c_2).A())
                    helper.b = true
                    prefs.a("test_device", true)
                    K6_2.b("Setting this device as a test device")
                }
            }
        }
    }

    override fun b(imageReader: T_2)
    {
        val zslControl = const as d0_2
        // An IllegalStateException from q() or h() is logged and the image dropped. A null image
        // is skipped.
        try {
            imageReader.q()?.let { zslControl.b.h(it) }
        } catch (e: IllegalStateException) {
            j3.s_2.c(
                "ZslControlImpl",
                "Failed to acquire latest image " +
                        "IllegalStateException = " + e.message
            )
        }
    }

    override fun c(value: Any?)
    {
        // Kinds 0, 1, 12 and 15 forward to the wrapped function. Any other kind treats const as
        // FirebaseMessaging.
        when(kind)
        {
            0 -> (const as OffersCallbackFunction).invoke(value)
            1 -> (const as UiCallback).invoke(value)
            12, 15 -> (const as LocationCameraCallback).invoke(value)
            else ->
            {
                val messaging = const as FirebaseMessaging
                val syncTask = value as k7.r_2
                if (messaging.e.n() && syncTask.h.a() != null) {
                    // g is read under the task's lock. f(0L) is called only when both checks pass
                    // and g is false.
                    val running = synchronized(syncTask) { syncTask.g }
                    if (!running) {
                        syncTask.f(0L)
                    }
                }
            }
        }
    }

    override fun d(latLng: LatLng) {
        (const as AccessibleParkingFragment).resetSheetsAndMarker() }

    override fun e(provider: d7.c_2)
    {
        // Kind 5 stores provider.get(), kind 8 hands the provider to the native component proxy,
        // and other kinds hand it to the remote config proxy.
        when(kind)
        {
            5 -> { (const as I_2).a = provider.get() }

            8 ->{ CrashlyticsNativeComponentDeferredProxy.b( const as CrashlyticsNativeComponentDeferredProxy, provider) }

            else -> { RemoteConfigDeferredProxy.a(const as CrashlyticsRemoteConfigListener, provider) }

        }
    }

    override fun f(value: Any?): Boolean
    {
        val condition = value as O7.c_2
        val event = const as String
        // ON_FOREGROUND matches any condition whose A() is true, before the triggers are checked.
        if (event == "ON_FOREGROUND" && condition.A()) {
            return true
        }
        @Suppress("UNCHECKED_CAST")
        for (trigger in condition.D() as Iterable<O6.j_2>) {
            // A trigger matches on either y() as text or x().y(). With no match, or no triggers,
            // the result is false.
            if (trigger.y().toString() != event && trigger.x().y() != event) {
                continue
            }
            K6_2.a("The event $event is contained in the list of triggers")
            return true
        }
        return false
    }

    fun sendRequest(bytes: ByteArray?) { (const as E4.p_2).a(B4.a_2(bytes, B4.d_2.DEFAULT, null), A7.c_2(7)) }

    override fun h(container: O_2): Any? = CrashlyticsRegistrar.a(const as CrashlyticsRegistrar, container)

    fun commitContent(inputContentInfo: i4.w_2, flags: Int, opts: Bundle?): Boolean {
        var extras = opts
        val sdk = Build.VERSION.SDK_INT
        // Grant read permission to the content first when the IME asks for it.
        if (sdk >= 25 && (flags and 1) != 0) {
            try {
                (inputContentInfo.Y as j2.g_2).h()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e
                )
                return false
            }
            val parcelable = (inputContentInfo.Y as j2.g_2).d() as Parcelable
            // The caller's bundle is copied, not modified, before the content info is added.
            extras = if (extras == null) {
                Bundle()
            } else {
                Bundle(extras)
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val info = inputContentInfo.Y as j2.g_2
        val clip = ClipData(info.a(), ClipData.Item(info.f()))
        val builder: e2.c_2
        // API 31 and up uses one builder and older levels a compat builder. Both get the same clip
        // and the value 2.
        if (sdk >= 31) {
            builder = z7.c_2(clip, 2)
        } else {
            val compatBuilder = e2.d_2()
            builder = compatBuilder
            compatBuilder.Y = clip
            compatBuilder.Z = 2
        }
        builder.o(info.i())
        builder.i(extras)
        // True only when Y_2.j returns null.
        return Y_2.j(const as AppCompatEditText, builder.d()) == null
    }

    override fun onComplete(task: D5.j_2)
    {
        when (kind) {
            19 -> { k7.u_2.b(const as Intent) }

            20 -> { (const as k7.w_2).b.d(null) }

            else -> {
                (const as ScheduledFuture<*>).cancel(false)
            }
        }
    }

    override fun t(completer: H1.i): Any
    {
        when(kind) {
            22 -> {
                val session = const as u.h_2
                val update = k7.h_2(7, session, completer)
                session.c.execute(update)
                return "updateSessionConfigAsync"
            }

            else -> {
                val listener = const as u.f_2
                listener.c = completer
                return "RequestCompleteListener[$listener]"
            }
        }
    }

    @Throws(IOException::class)
    override fun then(task: D5.j_2): Any?
    {
        when(kind)
        {
            10 -> return SessionReportingCoordinator.b(const as SessionReportingCoordinator, task)

            11 -> return Utils.b(const as CountDownLatch, task)

            else ->{
                // Keys are checked in order: registration_id, then unregistered, then error. "RST"
                // becomes INSTANCE_ID_RESET. A null bundle, or one with none of the keys, becomes
                // SERVICE_NOT_AVAILABLE.
                val bundle = task.i(IOException::class.java) as Bundle?
                if (bundle == null) {
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
                var result = bundle.getString("registration_id")
                if (result == null) {
                    result = bundle.getString("unregistered")
                    if (result == null) {
                        val error = bundle.getString("error")
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        Log.w(
                            "FirebaseMessaging",
                            "Unexpected response: $bundle",
                            Throwable()
                        )
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                return result
            }
        }
    }
}
