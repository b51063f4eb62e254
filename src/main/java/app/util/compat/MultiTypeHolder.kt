/*
 * Holds one untyped value and an integer kind, and each interface method casts that value to the
 * type it needs and delegates to it. The secondary constructors choose the value, and the kind,
 * from their arguments. A method therefore works only on an instance whose value has the matching
 * type; otherwise the `as` cast throws ClassCastException. Some members also branch on kind, such
 * as createProcessor. Handler-based menu scheduling, map transactions, digest feeding and camera
 * zoom limits all go through the same value field.
 */
package app.util.compat

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.os.Handler
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import widget.ToolbarMenus
import androidx.work.impl.WorkDatabase
import auth.UserSessionAuth
import binding.RootViewProvider
import app.bridge.CameraSessionCompat
import cache.DigestUpdater
import callbacks.FragmentLifecycleCallback
import callbacks.MainThreadRunnable
import camera.CameraCharacteristicsSource
import camera.CaptureSessionApi28
import capture.CameraCaptureListener
import capture.CameraCaptureRequest
import capture.CameraCaptureResult
import capture.CameraDevice2
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.gms.maps.model.VisibleRegion
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.belrimex.brireza.R
import common.Preconditions
import compose.ComposeState
import compose.ComposeUpdater
import compose.Empty
import config.ConfigRegistry
import coroutines.CoroutineUtils
import device.QuirkRegistry
import dynamic.MapStubBinder
import event.EventRecord
import app.parking.home.MultiTargetHandler
import app.holder.MultiHolder
import Lb.HttpCall
import Lb.HttpInterceptor
import Lb.HttpRequest
import Lb.HttpResponse
import adapters.ImageFormat
import adapters.ImageProcessor
import adapters.ImageRequest
import adapters.ImageSource
import imaging.ModelCache
import imaging.ResourceImageProcessor
import java.io.File
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.EmptyCoroutineContext
import layout.IntrinsicConstraints
import layout.LayoutDirection
import loader.DelegatingProcessor
import maps.MapDelegate
import app.measurement.MapEventSink
import app.measurement.MapSession
import app.measurement.MapState
import app.measurement.MapStateParser
import app.measurement.MapViewHolder
import menu.Lifecycle
import menu.MenuBuilder
import menu.SheetEntry
import menu.SheetHost
import menu.SheetState
import navigation.NavigationHost
import navigation.NavigationTarget
import observers.StateObserver
import options.RequestOptionsBuilder
import parcel.ParcelHelper
import quirks.CameraQuirks
import session.ActivityBinding
import session.CameraSessionListener
import support.DrawableCompat
import tasks.Task
import tasks.TaskCallback
import tasks.TaskCompletionSource
import app.text.StaticState
import app.zalrelor.ui2.MarkerView
import app.zalrelor.ui2.ScrollTracker
import app.zalrelor.ui2.ViewFinder
import app.zalrelor.ui2.ViewModelProvider
import app.zalrelor.ui2.ViewType
import widget.MenuHoverListener

class MultiTypeHolder(
    var value: Any?,
    val kind: Int,
) : MarkerView,
    ImageSource,
    CameraCaptureListener,
    DigestUpdater,
    TaskCallback,
    MenuHoverListener,
    HttpInterceptor,
    Lifecycle,
    RootViewProvider,
    CameraSessionListener,
    NavigationTarget,
    MapViewHolder {

    override fun onCaptureCompleted(partialResult: TotalCaptureResult) {
    }

    /**
     * Only failures are forwarded. requireNonNull throws if a failed task carries no exception, so
     * the completion source is never failed with null.
     */
    override fun onComplete(task: Task) {
        if (!task.isSuccessful) {
            val exception = task.exception
            Objects.requireNonNull(exception)
            (value as TaskCompletionSource).setException(exception)
        }
    }

    /**
     * Providers prepare the menu only while the overflow menu is not showing, but the menu
     * callback, when present, is told of the mode change in every case.
     */
    override fun onPrepareMenu(menu: MenuBuilder) {
        val value = value as Toolbar
        val actionView = value.isOverflowMenuShowing
        if (!actionView) {
            for (lifecycleCallback: FragmentLifecycleCallback in ToolbarMenus.menuProviders(value)) {
                lifecycleCallback.onPrepareMenu(menu)
            }
        }
        val wrapper = ToolbarMenus.menuCallback(value)
        wrapper?.onMenuModeChange(menu)
    }

    /**
     * Always reports the item as not handled, whatever the toolbar's callback is.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        val wrapper = ToolbarMenus.menuCallback(value as Toolbar)
        return false
    }

    /**
     * Every pending callback on the host's handler is removed first, because the null token
     * matches all of them. The entry is found by reference identity of its menu. With entries [A,
     * B, C] and menu matching B, the runnable targets C; matching C gives a null entry, and no
     * match returns without posting. Posting with the menu as token lets cancelPending remove it
     * by that menu.
     */
    override fun onStateChanged(menu: MenuBuilder, newState: SheetState) {
        val value = value as SheetHost
        value.handler.removeCallbacksAndMessages(null)
        val arrayList = value.entries
        var sheetEntry: SheetEntry? = null
        var index = 0
        while (index < arrayList.size
            && menu !== (arrayList[index] as SheetEntry).menu
        ) {
            index++
        }
        if (index == arrayList.size) {
            return
        }
        index++
        if (index < arrayList.size) {
            sheetEntry = arrayList[index] as SheetEntry
        }
        // The change for the following entry is posted with a short delay, keyed by the menu
        val runnable = MainThreadRunnable(
            this, sheetEntry, newState, menu,
            1, false
        )
        value.handler.postAtTime(
            runnable, menu, SystemClock.uptimeMillis() + 200L
        )
    }

    /**
     * Removes only the callbacks and messages posted with this menu as token, leaving those of
     * other menus queued.
     */
    override fun cancelPending(menu: MenuBuilder, newState: SheetState) {
        val value = (value as SheetHost).handler
        value.removeCallbacksAndMessages(menu)
    }

    /**
     * Blocks the calling thread until the UserSessionAuth work finishes; a null result means no
     * follow-up request is made.
     */
    override fun intercept(chain: HttpCall, response: HttpResponse): HttpRequest? {
        val completion = UserSessionAuth(this, response)
        return CoroutineUtils.runBlocking(EmptyCoroutineContext, completion) as HttpRequest?
    }

    override fun onReset() {
    }

    override fun onChanged(event: RequestOptionsBuilder) {
    }

    /**
     * A null item leaves the digest untouched, and the key is not added either. Otherwise the key
     * goes in, then the int's four bytes in the buffer's default big-endian order, so 1 adds 00 00
     * 00 01. Position is reset to 0 so putInt writes from the start, and array() hands over the
     * whole backing array, which is exactly four bytes for the buffer made by kind 7.
     */
    override fun updateDigest(key: ByteArray, item: Any?, digest: MessageDigest) {
        val typeA = item as Int?
        if (typeA != null) {
            digest.update(key)
            value.let {
                it as ByteBuffer
                // The shared buffer is rewound and refilled under its own lock
                synchronized(it) {
                    (it as Buffer).position(0)
                    digest.update(
                        it
                            .putInt(typeA)
                            .array()
                    )
                }
            }
        }
    }

    /**
     * Passes every failure detail unchanged to the sink held in value.
     */
    override fun onFailure(
        type: String,
        code: Int,
        failureId: IOException?,
        bytes: ByteArray?,
        obj: Map<*, *>?
    ) {
        (value as MapEventSink)
            .handleResponse(type, code, failureId, bytes, obj)
    }

    /**
     * The view type comes from ClientCheck.isThick() at each call, and the ViewModelProvider held
     * in value is wrapped in a kind-13 MultiHolder before it reaches the scroll tracker.
     */
    override fun createEvent(): EventRecord {
        val builder = ActivityBinding(8)
        builder.viewType =
            if (ClientCheck.isThick()) ViewType.TYPE_THICK else ViewType.TYPE_THIN
        val holder = MultiHolder(13, false)
        holder.value = value as ViewModelProvider
        builder.tracker = ScrollTracker(holder)
        return EventRecord(builder, 0)
    }

    /**
     * When the registry's load state is 1, a fixed true state is returned and nothing is
     * registered. Otherwise a mutable state starting at false is returned, and an observer holding
     * that state and this holder is registered with the registry.
     */
    fun createState(): ComposeState {
        val registry = ConfigRegistry.getInstance()
        return if (registry.getLoadState() == 1) {
            StaticState(true)
        } else {
            val init = ComposeUpdater.mutableState(
                false,
                Empty.DEFAULT
            )
            registry.registerCallback(
                StateObserver(
                    init,
                    this
                )
            )
            init
        }
    }

    /**
     * Kind 2 needs Resources in value; every other kind needs another MultiTypeHolder, which the
     * processor wraps.
     */
    override fun createProcessor(request: ImageRequest): ImageProcessor {
        when (kind) {
            2 -> {
                val format = ImageFormat.DEFAULT
                return ResourceImageProcessor(
                    value as Resources,
                    format
                )
            }

            else -> {
                return DelegatingProcessor(value as MultiTypeHolder)
            }
        }
    }


    /**
     * The lower zoom bound is fixed at 1.0 regardless of the camera.
     */
    override fun getMinZoomRatio(): Float {
        return 1.0f
    }

    /**
     * Clamps the reported digital zoom so it is never below 1.0: a missing value or 0.5 gives 1.0,
     * while 4.0 is returned as 4.0.
     */
    override fun getMaxZoomRatio(): Float {
        val method = (value as CameraCharacteristicsSource).get(
            CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM
        ) as Float?
        return if (method == null) {
            1.0f
        } else if (method.compareTo(1.0) < 0) {
            1.0f
        } else {
            method
        }
    }


    override fun getView(): View {
        return value as MaterialCardView
    }

    /**
     * None of the timing or layout arguments are used; the request wraps only the camera device
     * held in value.
     */
    override fun createRequest(
        nanoTime: Long,
        direction: LayoutDirection,
        constraints: IntrinsicConstraints
    ): CameraCaptureResult {
        return CameraCaptureRequest(value as CameraDevice2)
    }

    /**
     * The host's own key selects what is enabled, so callers pass only the flag.
     */
    fun setEnabled(enabled: Boolean) {
        val host = value as NavigationHost
        host.delegate.setEnabled(host.key, enabled)
    }

    /**
     * Sends transaction code 3 with empty data and reads the region from the reply, which is
     * recycled after reading. A RemoteException is rethrown as the unchecked
     * RuntimeRemoteException, so callers need no checked handling.
     */
    fun getVisibleRegion(): VisibleRegion? {
        try {
            val value = value as MapDelegate
            return value
                .transact(value.obtainData(), 3)
                .let {
                    val region = ParcelHelper.readParcelable(
                        it,
                        VisibleRegion.CREATOR
                    ) as VisibleRegion?
                    it.recycle()
                    region
                }
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * A null point fails at checkNotNull before any transaction. The point travels wrapped in a
     * MapStubBinder under code 1, and the reply is recycled once the LatLng has been read.
     */
    fun fromScreenLocation(point: Point?): LatLng? {
        Preconditions.checkNotNull(point)
        try {
            val value = value as MapDelegate
            val data = value.obtainData()
            ParcelHelper.writeBinder(
                data,
                MapStubBinder(point)
            )
            val reply = value.transact(data, 1)
            return reply
                .let {
                    val latLng = ParcelHelper.readParcelable(
                        it,
                        LatLng.CREATOR
                    ) as LatLng?
                    it.recycle()
                    latLng
                }
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * Returns true only when the session id is empty and the status, after checkInitialized, has
     * level 3 enabled; a non-empty id always gives false.
     */
    fun isDataReady(): Boolean {
        val value = value as MapSession
        if (TextUtils.isEmpty(value.id)) {
            val status = value.status
            MapSession.checkInitialized(status)
            if (status.isLevelEnabled(3)) return true
        }
        return false
    }

    /**
     * Uses code 2 with the LatLng written as a parcelable. The reply holds a binder rather than a
     * parcelable, so it is read and wrapped before the reply is recycled, and the Point is
     * unwrapped from that wrapper afterwards.
     */
    fun toScreenLocation(latLng: LatLng?): Point? {
        Preconditions.checkNotNull(latLng)
        try {
            val value = value as MapDelegate
            val data = value.obtainData()
            ParcelHelper.writeParcelable(
                data,
                latLng
            )
            val reply = value.transact(data, 2)
            val binder = reply.readStrongBinder()
            val wrapper = MapStubBinder.asInterface(binder)
            reply.recycle()
            return MapStubBinder.unwrap(wrapper) as Point?
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }


    /**
     * The flag is ignored, and value starts as null.
     */
    constructor(kind: Int, flag: Boolean) : this(null, kind)

    /**
     * Kind 23, the parked title block of the parking panel: its layout ([first]) and the holder of
     * its title texts ([second]); kind 19, the car park locations sheet: its layout and its list.
     */
    constructor(kind: Int, first: Any?, second: Any?) : this(first, kind) {
        // Runs after the primary constructor, so first already returns the layout when second is
        // assigned.
        this.second = second
    }

    /** Kind 23: the first value, the same as value. */
    val first: Any?
        get() = value

    /** Kind 23: the second value. */
    var second: Any? = null

    /**
     * Kind 4 nests a holder built with kind 1, which falls to the else branch and holds
     * ModelCache(500L). Kind 7 makes the 4-byte buffer that updateDigest expects. Kind 22 makes a
     * SparseArray with capacity 10. Kind 25 takes ExtraCroppingQuirk from the registry and may
     * hold null.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            4 -> value = MultiTypeHolder(1)
            7 -> value = ByteBuffer.allocate(4)
            22 -> value = SparseArray<Any?>(10)
            25 -> {
                val quirk =
                    QuirkRegistry.quirks.get(
                        ExtraCroppingQuirk::class.java
                    )
                value = quirk as ExtraCroppingQuirk?
            }
            else -> value = ModelCache(500L)
        }
    }

    /**
     * Both btnStart and tvNearBy must exist under the view, or NullPointerException names the
     * missing resource. Only the root card is stored, under kind 13, and the found children are
     * not kept.
     */
    companion object {
        @JvmStatic
        fun bind(view: View): MultiTypeHolder {
            val btnStart: MaterialButton? = ViewFinder.findChildViewById(view, R.id.btnStart)
            if (btnStart == null) {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            R.id.btnStart
                        )
                    )
                )
            } else {
                val tvNearBy: AppCompatTextView? = ViewFinder.findChildViewById(view, R.id.tvNearBy)
                if (tvNearBy == null) {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                R.id.tvNearBy
                            )
                        )
                    )
                } else {
                    return MultiTypeHolder(view as MaterialCardView, 13)
                }
            }
        }

        /**
         * Null, empty or multi-character input all map to UNINITIALIZED, so "ab" gives
         * UNINITIALIZED and only a single character is parsed. The `!!` cannot fail, because
         * TextUtils.isEmpty is true for null and short-circuits first. The result is stored under
         * kind 26.
         */
        @JvmStatic
        fun fromString(str: String?): MultiTypeHolder {
            val state =
                if (TextUtils.isEmpty(str) || str!!.length > 1) {
                    MapState.UNINITIALIZED
                } else {
                    MapStateParser.fromChar(str[0])
                }
            return MultiTypeHolder(state, 26)
        }
    }

    /**
     * Stores the database under kind 14.
     */
    constructor(workDatabase: WorkDatabase) : this(workDatabase, 14)

    /**
     * Kind 24 holds the quirk's target AE FPS range, or null when the device has no
     * AeFpsRangeLegacyQuirk.
     */
    constructor(cameraQuirks: CameraQuirks) : this(null, 24) {
        val quirk = cameraQuirks.get(AeFpsRangeLegacyQuirk::class.java) as AeFpsRangeLegacyQuirk?
        value = if (quirk == null) null else quirk.targetAeFpsRange
    }

    /**
     * On API 28 and above the session is wrapped directly. Below that, the given handler is
     * wrapped in a kind-11 MultiTargetHandler for the compat session.
     */
    constructor(captureSession: CameraCaptureSession, handler: Handler) : this(null, 19) {
        if (Build.VERSION.SDK_INT >= 28) {
            value = CaptureSessionApi28(
                captureSession,
                null
            )
        } else {
            value = CameraSessionCompat(
                captureSession,
                MultiTargetHandler(handler, 11)
            )
        }
    }

    /**
     * Kind 6 keeps the preferences in value. A marker file in the no-backup directory detects a
     * restore: files there are not restored from backup, so if the marker is missing but the
     * preferences still hold entries, they are cleared with commit, which writes synchronously.
     * The check runs only when createNewFile actually creates the marker. An IOException is logged
     * only when debug logging (level 3) is enabled, and construction continues.
     */
    constructor(context: Context) : this(null, 6) {
        val sharedPreferences = context.getSharedPreferences(
            "com.google.android.gms.appid",
            0
        )

        value = sharedPreferences

        val file = DrawableCompat.getNoBackupFilesDir(context)
        val noBackupPrefsFile = File(file, "com.google.android.gms.appid-no-backup")
        // A newly created marker file means the stored preferences were restored and are cleared
        if (!noBackupPrefsFile.exists()) {
            try {
                if (noBackupPrefsFile.createNewFile()) {
                    val empty = synchronized(this) {
                        sharedPreferences.all.isEmpty()
                    }
                    if (!empty) {
                        Log.i(
                            "FirebaseMessaging",
                            "App restored, clearing state"
                        )
                        synchronized(this) {
                            sharedPreferences.edit().clear().commit()
                        }
                    }
                }
            } catch (e: IOException) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d(
                        "FirebaseMessaging",
                        "Error creating file in no backup dir: " + e.message
                    )
                }
            }
        }
    }
}
