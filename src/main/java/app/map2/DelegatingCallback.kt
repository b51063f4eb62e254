/*
 * Routes many unrelated library callbacks (Firebase tasks and components, RxJava consumers and
 * predicates, Maps clicks, CameraX image and future callbacks) through one class. Each method
 * casts [const] to the type it needs and, where several cases exist, picks one by [kind]. accept,
 * onSuccess, handle, onComplete, attachCompleter and then switch on kind, while the other methods
 * ignore it. Besides const and kind, no state is kept between calls. A const whose type does not
 * match the interface and kind that invoke it fails with ClassCastException when the callback
 * fires, not at construction.
 */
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
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.belrimex.brireza.ui.home.travel.accessible_parking.AccessibleParkingFragment
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture
import app.parking.UiCallback
import androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener as S_2
import androidx.camera.core.impl.ImageReaderProxy as T_2
import androidx.core.view.ContentInfoCompat
import app.parking.callbacks2.LocationCameraCallback
import standin.fiam.FiamLogging as K6_2
import com.google.firebase.components.ComponentContainer as O_2
import standin.camera.ZslControl as d0_2
import standin.fiam.ProxyAnalyticsConnector as I_2
import standin.fiam.TestDeviceHelper as V_2
import android.location.Location
import androidx.camera.camera2.internal.Camera2CameraControlImpl
import androidx.camera.core.Logger
import androidx.camera.core.impl.utils.futures.Futures
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import com.google.android.datatransport.Event
import com.google.android.datatransport.Transport
import com.google.android.gms.maps.GoogleMap.OnMapClickListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.components.ComponentFactory
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import standin.camera.RequestCompleteListener
import standin.fiam.AnalyticsEventsManager
import standin.fiam.CampaignsResponse
import standin.fiam.ThickContent
import standin.fiam.TriggeringCondition
import standin.messaging.BindRequest
import standin.messaging.TopicsSubscriber
import standin.messaging.WakeLockHolder

// Shared listener whose behaviour is chosen by [kind]; [const] is the object it acts on.
class DelegatingCallback(val const: Any, val kind: Int) : OnSuccessListener<Any?>, Consumer<Any?>, Predicate<Any?>, Deferred.DeferredHandler<Any?>, ComponentFactory<Any?>, Continuation<Any?, Any?>, OnMapClickListener, OnCompleteListener<Any?>, CallbackToFutureAdapter.Resolver<Any?>, S_2
{
    override fun accept(value: Any?)
    {
        // The value is cast before the switch, so both branches require a CampaignsResponse.
        val campaigns = value as CampaignsResponse
        when(kind)
        {
            2 ->
            {
                // Collects the non-empty x().y() strings of every trigger in every element of A().
                // The HashSet drops duplicates, so two elements sharing one string register it
                // once.
                val manager = const as AnalyticsEventsManager
                val triggers = HashSet<String>()
                val iterator = campaigns.A().iterator()
                while (iterator.hasNext()) {
                    @Suppress("UNCHECKED_CAST")
                    for (trigger in (iterator.next() as ThickContent).D() as Iterable<TriggeringCondition>) {
                        if (!TextUtils.isEmpty(trigger.x().y())) {
                            triggers.add(trigger.x().y())
                        }
                    }
                }
                if (triggers.size > 50) {
                    K6_2.b("Too many contextual triggers defined - limiting to 50")
                }
                K6_2.a("Updating contextual triggers for the following analytics events: $triggers")
                // The whole set goes to manager.handle in a single call.
                manager.handle.registerEventNames(triggers)
            }

            else ->
            {
                val helper = const as V_2
                // Once b is set, every later call returns here without work, so the device is
                // marked at most once per helper.
                if (!helper.b) {
                    val freshInstall = helper.c
                    val prefs = helper.a
                    // A fresh install stops counting as one after five checks.
                    if (freshInstall && ++helper.d >= 5) {
                        // With c true and d at 4, this call makes d 5, clears c in memory and
                        // stores fresh_install=false, so later calls skip the count.
                        helper.c = false
                        prefs.a("fresh_install", false)
                    }
                    val iterator = campaigns.A().iterator()
                    // Scans until the first element whose A() is true. If none is found the method
                    // returns with b still false, so the scan repeats on the next response.
                    do {
                        if (!iterator.hasNext()) {
                            return
                        }
                    } while (!(iterator.next() as ThickContent).A())
                    // The flag is set in memory and also persisted as test_device=true.
                    helper.b = true
                    prefs.a("test_device", true)
                    K6_2.b("Setting this device as a test device")
                }
            }
        }
    }

    override fun onImageAvailable(imageReader: T_2)
    {
        val zslControl = const as d0_2
        try {
            // acquireLatestImage may yield null, and only a real image is enqueued into the ring
            // buffer.
            imageReader.acquireLatestImage()?.let { zslControl.imageRingBuffer.enqueue(it) }
        } catch (e: IllegalStateException) {
            // The failure is logged and the frame is dropped, so no exception escapes the
            // listener.
            Logger.e(
                "ZslControlImpl",
                "Failed to acquire latest image " +
                        "IllegalStateException = " + e.message
            )
        }
    }

    override fun onSuccess(value: Any?)
    {
        // Kinds 12 and 15 share one branch. Any kind other than 0, 1, 12 and 15 is treated as a
        // messaging success with a TopicsSubscriber value.
        when(kind)
        {
            0 -> (const as OffersCallbackFunction).invoke(value)
            1 -> (const as UiCallback).invoke(value)
            12, 15 -> (const as LocationCameraCallback).invoke(value as Location?)
            else ->
            {
                val messaging = const as FirebaseMessaging
                val syncTask = value as TopicsSubscriber
                // Nothing is scheduled while auto-init is off or the store reports no pending
                // topic operation.
                if (messaging.isAutoInitEnabled && syncTask.store.nextTopicOperation() != null) {
                    // g is read while holding the subscriber's own monitor, and f(0L) runs only
                    // when it is false.
                    val running = synchronized(syncTask) { syncTask.g }
                    if (!running) {
                        syncTask.f(0L)
                    }
                }
            }
        }
    }

    override fun onMapClick(latLng: LatLng) {
        (const as AccessibleParkingFragment).resetSheetsAndMarker() }

    override fun handle(provider: Provider<Any?>)
    {
        when(kind)
        {
            // Stores the value produced by the provider in instance as soon as the deferred
            // dependency arrives.
            5 -> { (const as I_2).instance = provider.get() }

            8 ->{ (const as CrashlyticsNativeComponentDeferredProxy).onNativeComponentAvailable(provider) }

            else -> { RemoteConfigDeferredProxy.subscribe(const as CrashlyticsRemoteConfigListener, provider) }

        }
    }

    override fun test(value: Any): Boolean
    {
        val condition = value as ThickContent
        val event = const as String
        // For the ON_FOREGROUND event, content whose A() is true matches before any trigger is
        // examined.
        if (event == "ON_FOREGROUND" && condition.A()) {
            return true
        }
        @Suppress("UNCHECKED_CAST")
        for (trigger in condition.D() as Iterable<TriggeringCondition>) {
            // A trigger matches when either its y() as text or its x().y() equals the event. For
            // example, event "purchase" matches a trigger whose x().y() is "purchase" even if y()
            // differs.
            if (trigger.y().toString() != event && trigger.x().y() != event) {
                continue
            }
            K6_2.a("The event $event is contained in the list of triggers")
            return true
        }
        // No matching trigger, including an empty trigger list, gives false.
        return false
    }

    // Wraps the possibly null byte array in an Event and hands it to the transport.
    fun sendRequest(bytes: ByteArray?) { (const as Transport<ByteArray?>).send(Event.ofData(bytes)) }

    // Acts as a component factory: the registrar builds the Crashlytics instance from the
    // container.
    override fun create(container: O_2): Any? = (const as CrashlyticsRegistrar).buildCrashlytics(container)

    // Returns true only when the edit text consumed all of the content. A failed permission
    // request returns false before anything is delivered.
    fun commitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        var extras = opts
        val sdk = Build.VERSION.SDK_INT
        // Grant read permission to the content first when the IME asks for it.
        if (sdk >= 25 && (flags and 1) != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e
                )
                return false
            }
            val parcelable = inputContentInfo.unwrap() as Parcelable
            // A copy is made with Bundle(extras), so the extra is not written into the caller's
            // bundle.
            extras = if (extras == null) {
                Bundle()
            } else {
                Bundle(extras)
            }
            // The unwrapped platform object travels in the extras under this key alongside the
            // content.
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val info = inputContentInfo
        // The clip carries the content description and a single item holding the content URI.
        val clip = ClipData(info.description, ClipData.Item(info.contentUri))
        val builder: ContentInfoCompat.Builder
        if (sdk >= 31) {
            builder = ContentInfoCompat.Builder(clip, 2)
        } else {
            val compatBuilder = ContentInfoCompat.Builder(clip, 2)
            builder = compatBuilder
            compatBuilder.setClip(clip)
            compatBuilder.setSource(2)
        }
        builder.setLinkUri(info.linkUri)
        builder.setExtras(extras)
        // performReceiveContent returns the part no receiver handled, so null means the whole
        // payload was accepted.
        return ViewCompat.performReceiveContent(const as AppCompatEditText, builder.build()) == null
    }

    override fun onComplete(task: Task<Any?>)
    {
        // Kinds 19 and 20 release what their const holds. Every other kind cancels the scheduled
        // future without interrupting it if it is already running.
        when (kind) {
            19 -> { WakeLockHolder.completeWakefulIntent(const as Intent) }

            20 -> { (const as BindRequest).finish() }

            else -> {
                (const as ScheduledFuture<*>).cancel(false)
            }
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any
    {
        when(kind) {
            22 -> {
                val session = const as Camera2CameraControlImpl
                val update = session.updateSessionConfigAsync() as ListenableFuture<Any?>
                // The completer is settled with the outcome of the session-config update, and the
                // returned string becomes the future's debug label.
                Futures.propagate(update, completer)
                return "updateSessionConfigAsync"
            }

            else -> {
                val listener = const as RequestCompleteListener
                // The future stays pending until the completer stored in c is used, and the
                // returned text labels it.
                listener.c = completer
                return "RequestCompleteListener[$listener]"
            }
        }
    }

    @Throws(IOException::class)
    override fun then(task: Task<Any?>): Any?
    {
        when(kind)
        {
            // Kind 10 returns whatever onReportSendComplete yields for the finished task.
            10 -> return (const as SessionReportingCoordinator).onReportSendComplete(task)

            // Kind 11 releases one waiter on the latch whatever the task's outcome, and yields
            // null.
            11 -> { (const as CountDownLatch).countDown(); return null }

            else ->{
                // getResult rethrows an IOException the task failed with, and other failures
                // surface as RuntimeExecutionException.
                val bundle = task.getResult(IOException::class.java) as Bundle?
                if (bundle == null) {
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
                // Keys are checked in order: registration_id, then unregistered, then error. For
                // example, a bundle holding only error=RST throws INSTANCE_ID_RESET, and
                // error=TIMEOUT throws IOException("TIMEOUT").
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
                        // A bundle with none of the three keys is logged with a stack trace, then
                        // treated as service unavailable.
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
