/*
 * Bundles many small, unrelated adapters into one class, where a kind code decides what `first`,
 * `second` and sometimes `third` hold. Each method casts those fields to the types its own role
 * needs. Constructors and companion factories pick the kind and fill the values, and callers must
 * then use only the methods that match that kind. A mismatched call fails at the cast. The roles
 * cover frame logging through a java.util.logging Logger, a strong/weak bitmap memory cache,
 * camera capture-result state mapping, a cross-process file lock, Rx observer forwarding,
 * view-to-window matrix building, splash theming, map pin views, ConstraintSet XML parsing and
 * view-binding roots. The holder adds no locking of its own; any state shared between calls lives
 * in the objects the fields point to.
 */
package app.bridge

import analytics.AnalyticsHub
import analytics.EventNamesListener
import analyticsclients.NameSubscriber
import android.content.Context
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.os.RemoteException
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.util.Xml
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.impl.WorkDatabase_Impl
import animframes.FrameInfo
import animvalues.AnimatedValue
import appcore.AppInstance
import async.ResultCallback
import binding.RootBinding
import bytes.ByteBlock
import bytes.DataBuffer
import cache.BoundedCache
import camera.AutoExposureState
import camera.AutoFocusState
import camera.CaptureResultSource
import camera.CaptureTags
import camera.WhiteBalanceState
import camlog.CameraLog
import coil.memory.MemoryCache
import scopes.ScopeFactory
import widget.CardInsets
import com.google.android.gms.maps.model.LatLng
import com.belrimex.brireza.R
import com.belrimex.brireza.store.AssetsAndStationMapPin.AssetMapPin
import com.belrimex.brireza.store.AssetsAndStationMapPin.StationMapPin
import com.belrimex.brireza.ui.home.mobility.models.AssetOperatorType
import com.belrimex.brireza.ui.splash.SplashActivity
import config.ConfigCache
import config.ConfigMetadata
import config.FetchHandler
import config.RealtimeClient
import constraints.ConstraintEntry
import constraints.ConstraintTable
import constraints.CustomAttributes
import disposables.Subscription
import errors.StreamError
import handlers.ErrorHandler
import ids.InstallationIds
import imagecache.CacheValue
import imagecache.CachedBitmap
import imagecache.StrongBitmapCache
import imagecache.StrongLru
import imagecache.WeakBitmapCache
import io.reactivex.exceptions.CompositeException
import layout.MatrixMath
import layout.WindowMatrixCalculator
import listeners.ListenerKey
import location.LocationService
import mapevents.PinSelected
import mapgeo.ScreenProjection
import mapmarkers.MapMarker
import maps.MapLoadedListener
import maps.MarkerViewAdapter
import app.map.MapController
import mapsupport.CameraUpdates
import mapsupport.Checks
import mapui.MapViewModel
import matrix.AndroidMatrices
import matrix.Matrices
import org.xmlpull.v1.XmlPullParserException
import pins.MapPin
import predraw.SplashPreDrawListener
import protocol.FrameSettings
import roomdb.BoundQuery
import roomdb.Database
import rx.CompletionObserver
import rx.ValueObserver
import rxfilters.ErrorFilter
import rxwrappers.ObserverWrapper
import scopes.Scope
import splash.KeepCondition
import splashdefaults.FixedCondition
import tasks.CancelListener
import tasks.CompletionSource
import timers.TimeoutTask
import transport.FrameCodec
import transport.SettingId
import util.Bitmaps
import util.DbQueries
import util.Fatal
import util.FrameDirection
import app.zalrelor.ui2.ViewFinder
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.ArrayList
import java.util.EnumMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicLong
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Holds two values whose meaning depends on [kind]; each kind backs one of the implemented roles.
 */
class TaggedHolder(
    @JvmField val kind: Int,
    @JvmField var first: Any?,
    @JvmField var second: Any?
) : StrongBitmapCache, MarkerViewAdapter, CompletionObserver, MapLoadedListener, ValueObserver, ScopeFactory,
    WindowMatrixCalculator, CancelListener, RootBinding, CaptureResultSource, ResultCallback, EventNamesListener {

    // stores the two values in reverse order
    constructor(kind: Int, secondValue: Any?, firstValue: Any?, swapped: Boolean) : this(kind, firstValue, secondValue)

    /**
     * Kind 7, the map marker adapter: createMarkerView reads `first` as the Context that supplies
     * the LayoutInflater, and `second` as the MapViewModel whose pins it searches.
     */
    constructor(context: Context, viewModel: MapViewModel) : this(7, context, viewModel)

    /**
     * Kind 0: `first` is the database that dependentWorkIds queries, and `second` is an
     * EntityAdapter built on that same database.
     */
    constructor(database: WorkDatabase_Impl) : this(0, database, EntityAdapter(database, 0))

    /**
     * Kind 10: `first` is one FrameInfo that resolveValue overwrites on every call, and `second`
     * is the value that getValue hands back.
     */
    constructor(value: AnimatedValue) : this(10, FrameInfo(0), value)

    /**
     * Kind 27, the frame logger: every log method casts `first` to Logger and `second` to Level.
     * Both are null-checked before they are assigned.
     */
    constructor(level: Level) : this(27, null, null) {
        // The logger is looked up by FrameCodec's class name, so its output follows whatever
        // handlers and levels are configured for that name.
        val logger = Logger.getLogger(FrameCodec::class.java.name)
        Checks.checkNotNull(level, "level")
        second = level
        Checks.checkNotNull(logger, "logger")
        first = logger
    }

    constructor(
        app: AppInstance,
        installations: InstallationIds,
        fetchHandler: FetchHandler,
        activatedCache: ConfigCache,
        context: Context,
        namespace: String,
        metadata: ConfigMetadata,
        executor: ScheduledExecutorService
    ) : this(1, null, null) {
        // The same set object is stored in `first` and passed to RealtimeClient, so both refer to
        // one listener collection.
        val listeners = LinkedHashSet<Any?>()
        first = listeners
        second = RealtimeClient(app, installations, fetchHandler, activatedCache, context, namespace, listeners, metadata, executor)
    }

    /**
     * Kind 3, the bitmap cache: the StrongLru is created after delegation because it takes `this`
     * as an argument, which cannot be passed inside the this(...) call.
     */
    constructor(maxSize: Int, weakCache: WeakBitmapCache) : this(3, weakCache, null) {
        second = StrongLru(maxSize, this)
    }

    /**
     * Kind 26: cancelFuture later casts `first` to TimeoutTask and `second` to ScheduledFuture, so
     * the future is null-checked here before it is stored.
     */
    constructor(task: TimeoutTask, future: ScheduledFuture<*>) : this(26, task, null) {
        Checks.checkNotNull(future, "future")
        second = future
    }

    /**
     * Kind 11, the splash role: `second` starts as FixedCondition(1) and keeps that value until
     * setKeepCondition replaces it.
     */
    constructor(activity: SplashActivity) : this(11, activity, FixedCondition(1))

    /**
     * Kind 9: only `second` is used, by setCardInset, and `first` stays null.
     */
    constructor(card: CardView) : this(9, null, card)

    /**
     * Three values in order, for the title block of the parking panel (kind 16 there): its
     * container, title text ([second]) and subtitle text ([third]).
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(kind, first, second) {
        // `third` is a plain field initialised to null, so it is set only by this constructor.
        // Every other constructor leaves it null.
        this.third = third
    }

    /** The third value of the three-value constructor. */
    @JvmField
    var third: Any? = null

    /**
     * Defaults per kind: 5 leaves both values null, 10 gets a fresh FrameInfo with no value, and
     * 19 gets two LinkedHashMaps. Any other number, including 0, gets two AtomicLong values.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            5 -> {}
            10 -> {
                first = FrameInfo(0)
                second = null
            }
            19 -> {
                first = LinkedHashMap<Any?, Any?>()
                second = LinkedHashMap<Any?, Any?>()
            }
            else -> {
                first = AtomicLong()
                second = AtomicLong()
            }
        }
    }

    /**
     * Kind 16, the window matrix calculator: `first` is a scratch matrix that mapToRoot resets and
     * reuses at every step, and `second` is a two-slot array that receives getLocationInWindow's x
     * and y.
     */
    constructor(matrix: FloatArray) : this(16, matrix, IntArray(2))

    /**
     * Only settings marked as set go into the EnumMap, so the printed map lists them in SettingId
     * declaration order whatever order they were set in. For example, with two ids set the output
     * ends in "settings={X=v1, Y=v2}".
     */
    fun logSettings(direction: Int, settings: FrameSettings) {
        // The level check runs first, so no string is built when the logger would drop the record
        // anyway.
        if (isLoggable2()) {
            val builder = StringBuilder().append(FrameDirection.label(direction)).append(" SETTINGS: ack=false settings=")
            val values = EnumMap<SettingId, Int>(SettingId::class.java)
            for (setting in SettingId.values()) {
                if (settings.isSet(setting.id)) {
                    // The value is looked up by the setting's numeric id, so `settings.values`
                    // must be indexable by every id that isSet reports.
                    values[setting] = settings.values[setting.id]
                }
            }
            (first as Logger).log(
                second as Level,
                builder.append(values.toString()).toString()
            )
        }
    }

    /**
     * The ping payload is printed as the raw long, with no hex or byte formatting.
     */
    fun logPing(direction: Int, data: Long) {
        if (isLoggable2()) {
            (first as Logger).log(
                second as Level,
                FrameDirection.label(direction) + " PING: ack=false bytes=" + data
            )
        }
    }

    /**
     * The logged `length` is the caller's value, while the bytes part comes from previewBody,
     * which shows at most 64 units followed by "...".
     */
    fun logData(direction: Int, streamId: Int, buffer: DataBuffer, length: Int, endStream: Boolean) {
        if (isLoggable2()) {
            (first as Logger).log(
                second as Level,
                FrameDirection.label(direction) + " DATA: streamId=" + streamId + " endStream=" + endStream + " length=" + length + " bytes=" + previewBody(buffer)
            )
        }
    }

    fun logRstStream(direction: Int, streamId: Int, errorCode: StreamError?) {
        if (isLoggable2()) {
            (first as Logger).log(
                second as Level,
                FrameDirection.label(direction) + " RST_STREAM: streamId=" + streamId + " errorCode=" + errorCode
            )
        }
    }

    /**
     * The debug data is written into a new DataBuffer, so previewBody reads from that copy and the
     * caller's ByteBlock is not read from. `length` reports the full size even when the preview is
     * cut short.
     */
    fun logGoAway(direction: Int, lastStreamId: Int, errorCode: StreamError?, debugData: ByteBlock) {
        if (isLoggable2()) {
            (first as Logger).log(
                second as Level,
                FrameDirection.label(direction)
                        + " GO_AWAY: lastStreamId="
                        + lastStreamId
                        + " errorCode="
                        + errorCode.toString()
                        + " length="
                        + debugData.size()
                        + " bytes="
                        + previewBody(DataBuffer().apply { write(debugData) })
            )
        }
    }

    fun logWindowUpdate(direction: Int, streamId: Int, windowSizeIncrement: Long) {
        if (isLoggable2()) {
            (first as Logger).log(
                second as Level,
                FrameDirection.label(direction) + " WINDOW_UPDATE: streamId=" + streamId + " windowSizeIncrement=" + windowSizeIncrement
            )
        }
    }

    /**
     * This is the single gate shared by all six log methods. It only works for kind 27, where
     * `first` is a Logger and `second` a Level.
     */
    fun isLoggable2(): Boolean {
        return (first as Logger).isLoggable(second as Level)
    }

    /** Kind 20, the parking pass dialog: its prompt text. */
    val coordinate: Any?
        get() = second

    /** Kind 24, the capped-stay row (built with the swapping constructor): its layout. */
    val cappedLayout: Any?
        get() = second

    /** Kind 24: the switch that turns the cap on. */
    val capSwitch: Any?
        get() = first

    companion object {
        /**
         * Binds an included layout that is only shown or hidden as a whole (the tag options, the
         * pass summary): kind 25 holds the include's root in both values.
         */
        @JvmStatic
        fun bind(view: View): TaggedHolder = TaggedHolder(25, view, view)

        /**
         * Returns the whole description when the buffer holds 64 or fewer units. Otherwise it
         * reads only the first 64 and appends "...". For example, a size of 100 gives 64 units
         * plus the suffix, and in this branch the min always resolves to 64.
         */
        @JvmStatic
        fun previewBody(buffer: DataBuffer): String {
            val size: Long = buffer.size
            return if (size <= 64) {
                buffer.readAll().describe()
            } else {
                buffer.read(Math.min(size, 64L).toInt()).describe() + "..."
            }
        }

        /**
         * Opens or creates the lock file in the app's files directory and takes an exclusive lock
         * on its channel. On success it returns a kind 14 holder that releaseLock expects. On a
         * swallowed failure it returns null, so callers must handle having no lock.
         */
        @JvmStatic
        fun acquireFileLock(context: Context): TaggedHolder? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            return try {
                val lockFile = File(context.filesDir, "generatefid.lock")
                val randomAccessFile = RandomAccessFile(lockFile, "rw")
                channel = randomAccessFile.channel
                // FileChannel.lock() blocks until no other process holds the lock. It throws
                // OverlappingFileLockException if this JVM already holds an overlapping lock on
                // the file.
                lock = channel.lock()
                TaggedHolder(14, channel, lock)
            } catch (e: Throwable) {
                // only I/O failures, errors and overlapping locks are swallowed
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) {
                    throw e
                }
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
                // Cleanup runs in reverse order of acquisition, and errors during cleanup are
                // ignored, so the method still returns null.
                if (lock != null) {
                    try { lock.release() } catch (ignored: IOException) {}
                }
                if (channel != null) {
                    try { channel.close() } catch (ignored: IOException) {}
                }
                null
            }
        }

        @JvmStatic
        fun fromTextView(rootView: View): TaggedHolder {
            // A missing child throws a NullPointerException that names the resource id, so a
            // layout mismatch shows up at bind time rather than at first use.
            val textView: TextView = ViewFinder.findChild(rootView, R.id.tvFileName) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.tvFileName)))

            // Kind 21, whose root getRoot returns as a LinearLayout. The cast throws if the root
            // is not a LinearLayout.
            return TaggedHolder(
                21,
                rootView as LinearLayout,
                textView
            )
        }

        @JvmStatic
        fun fromProgressViews(rootView: View): TaggedHolder {
            B7Check@ run {}
            // The three lookups only check that the views exist; none of them is kept.
            ViewFinder.findChild(rootView, R.id.progressBar) as ProgressBar?
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.progressBar)))
            ViewFinder.findChild(rootView, R.id.progressBar2) as ProgressBar?
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.progressBar2)))
            ViewFinder.findChild(rootView, R.id.tvProgress) as AppCompatTextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.tvProgress)))
            val constraintLayout: ConstraintLayout = rootView as ConstraintLayout
            // Kind 22 stores the root ConstraintLayout in both fields, and getRoot reads it from
            // `first`.
            return TaggedHolder(
                22,
                constraintLayout,
                constraintLayout
            )
        }
    }

    fun resolveValue(
        startFrame: Float,
        endFrame: Float,
        startValue: Any?,
        endValue: Any?,
        linearProgress: Float,
        interpolatedProgress: Float,
        overallProgress: Float
    ): Any? {
        // The same FrameInfo object is changed in place on each call, so a reference kept from an
        // earlier call sees the values of the latest one.
        val frameInfo = first as FrameInfo
        frameInfo.startFrame = startFrame
        frameInfo.endFrame = endFrame
        frameInfo.startValue = startValue
        frameInfo.endValue = endValue
        frameInfo.linearProgress = linearProgress
        frameInfo.interpolatedProgress = interpolatedProgress
        frameInfo.overallProgress = overallProgress
        return getValue(frameInfo)
    }

    fun dependentWorkIds(prerequisiteId: String?): ArrayList<String?> {
        // The query has one parameter, bound at index 1, and returns a single column that is read
        // at index 0 below.
        val acquire = BoundQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        // A null id binds SQL NULL, and `prerequisite_id=NULL` is never true in SQL, so no rows
        // come back.
        if (prerequisiteId == null) acquire.bindNull(1) else acquire.bindString(1, prerequisiteId)
        val database: Database = first as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val query = DbQueries.query(database, acquire)
        return try {
            // The list is sized from the cursor's row count. A null column value is added as null
            // rather than skipped.
            val result = ArrayList<String?>(query.count)
            while (query.moveToNext()) {
                val str: String? = if (query.isNull(0)) null else query.getString(0)
                result.add(str)
            }
            result
        } finally {
            query.close()
            acquire.release()
        }
    }

    /**
     * The flag is set before cancel(false), so a task that has already started can see it has been
     * cancelled. Passing false means a running task is not interrupted.
     */
    fun cancelFuture() {
        (first as TimeoutTask).cancelled = true
        (second as ScheduledFuture<*>).cancel(false)
    }

    override fun onFailure(throwable: Throwable?) {
        // Any failure delivered to this callback becomes an IllegalStateException carrying the
        // original throwable as its cause.
        throw IllegalStateException("Future should never fail. Did it get completed by GC?", throwable)
    }

    override fun onComplete() { (first as CompletionObserver).onComplete() }

    /**
     * For the capture-result role, `first` carries the tag bundle and `second` the
     * TotalCaptureResult.
     */
    override fun getTagBundle(): CaptureTags? = first as CaptureTags?

    override fun onSuccess(value: Any?) {
        // Kind 8 forwards the value downstream. Every other kind treats the call as a signal to
        // release its Surface (`first`) and then its SurfaceTexture (`second`), and ignores the
        // value.
        when (kind) {
            8 -> (first as ValueObserver).onSuccess(value)
            else -> {
                (first as Surface).release()
                (second as SurfaceTexture).release()
            }
        }
    }

    override fun onSubscribe(subscription: Subscription) {
        // Kind 6 forwards the subscription to a CompletionObserver. Every other kind forwards it
        // to a ValueObserver.
        when (kind) {
            6 -> (first as CompletionObserver).onSubscribe(subscription)
            else -> (first as ValueObserver).onSubscribe(subscription)
        }
    }

    override fun onError(error: Throwable) {
        // Kind 6 decides between completing and failing. Any other kind passes the error to the
        // wrapper's handler first and always ends in onError.
        when (kind) {
            6 -> {
                val observer = first as CompletionObserver
                try {
                    // fails when no filter is set
                    (second as ErrorFilter).javaClass
                } catch (th2: Throwable) {
                    // throwIfFatal runs before wrapping, so if it throws, the observer is not
                    // notified at all.
                    Fatal.throwIfFatal(th2)
                    observer.onError(CompositeException(error, th2))
                    return
                }
                // When the filter access succeeds, the error is not forwarded, and downstream sees
                // a normal completion instead.
                observer.onComplete()
            }
            else -> {
                var th: Throwable = error
                try {
                    ((second as ObserverWrapper).errorHandler as ErrorHandler).handle(th)
                } catch (th2: Throwable) {
                    Fatal.throwIfFatal(th2)
                    // If the handler itself throws, downstream receives both errors together in a
                    // CompositeException, with the original listed first.
                    th = CompositeException(th, th2)
                }
                (first as ValueObserver).onError(th)
            }
        }
    }

    override fun onMarkerEvent(marker: MapMarker) {
    }

    fun applyTheme() {
        val typedValue = TypedValue()
        // Casts `first` to SplashActivity, so this is kind 11 only. Each resolveAttribute call
        // overwrites the same TypedValue.
        val theme = (first as SplashActivity).theme
        theme.resolveAttribute(R.attr.statusBarColor, typedValue, true)
        if (theme.resolveAttribute(R.attr.navigationBarColor, typedValue, true)) {
            theme.getDrawable(typedValue.resourceId)
        }
        theme.resolveAttribute(R.attr.colorPrimaryDark, typedValue, true)
        // applyThemeFromAttr resolves its own attribute into this TypedValue, so its result alone
        // decides whether setTheme is called.
        applyThemeFromAttr(theme, typedValue)
    }

    fun releaseLock() {
        // The lock is released before its channel is closed. An IOException from either step is
        // logged and not rethrown, and if release throws, close is not reached.
        try {
            (second as FileLock).release()
            (first as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    fun setKeepCondition(condition: KeepCondition) {
        // The new condition replaces the previous one, including the FixedCondition set by the
        // constructor.
        second = condition
        val content = (first as SplashActivity).findViewById<View>(android.R.id.content)
        // A SplashPreDrawListener receives this holder and the content view, and is attached to
        // that view's pre-draw callbacks.
        content.viewTreeObserver.addOnPreDrawListener(SplashPreDrawListener(this, content, 0))
    }

    /**
     * Recurses to the topmost View first, so offsets are applied from the outermost ancestor
     * inward. At every level the view's scroll is subtracted and its position added. Below the top
     * that position is left/top inside the parent; at the top it is the window location. Example:
     * a view at left 10, top 20, unscrolled, under a top view at window (0, 50), gives a total
     * offset of (10, 70).
     */
    fun mapToRoot(view: View, matrix: FloatArray) {
        val scratch = first as FloatArray
        val parent = view.parent
        if (parent is View) {
            mapToRoot(parent, matrix)
            // The scratch matrix is reset before each translate, because multiply reads its
            // current contents.
            Matrices.reset(scratch)
            Matrices.translate(scratch, -view.scrollX.toFloat(), -view.scrollY.toFloat())
            MatrixMath.multiply(matrix, scratch)

            Matrices.reset(scratch)
            Matrices.translate(scratch, view.left.toFloat(), view.top.toFloat())
            MatrixMath.multiply(matrix, scratch)
        } else {
            // A view with no View parent takes its position from the window, which includes any
            // offset of the window content itself.
            val location = second as IntArray
            view.getLocationInWindow(location)
            Matrices.reset(scratch)
            Matrices.translate(scratch, -view.scrollX.toFloat(), -view.scrollY.toFloat())
            MatrixMath.multiply(matrix, scratch)

            Matrices.reset(scratch)
            Matrices.translate(scratch, location[0].toFloat(), location[1].toFloat())
            MatrixMath.multiply(matrix, scratch)
        }
        val viewMatrix = view.matrix
        // A view's own transform, such as rotation or scale, is applied last at each level, and
        // only when it is not the identity.
        if (!viewMatrix.isIdentity) {
            AndroidMatrices.setFrom(viewMatrix, scratch)
            MatrixMath.multiply(matrix, scratch)
        }
    }

    override fun trimMemory(level: Int) {
        // A level of 40 or more clears the strong cache entirely via trimToSize(-1). Levels from
        // 10 to 19 halve the current size, for example 1000 down to 500. All other levels leave
        // the cache unchanged.
        if (level >= 40) {
            (second as StrongLru).trimToSize(-1)
        } else if (10 <= level && level < 20) {
            val cache: BoundedCache = second as StrongLru
            // The size is read under the cache's lock, but the trim happens after the lock is
            // released.
            val size = synchronized(cache.lock) { cache.size }
            cache.trimToSize(size / 2)
        }
    }

    /**
     * A bitmap whose byte count fits within maxSize goes into the strong LRU. A larger one is
     * first removed from the strong cache under the same key and then stored only in the weak
     * cache. Example: with maxSize 1000, a 1200-byte bitmap goes only to the weak cache.
     */
    override fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<*, *>?) {
        val size = Bitmaps.byteCount(bitmap)
        val cache: BoundedCache = second as StrongLru
        val maxSize = synchronized(cache.lock) { cache.maxSize }
        if (size <= maxSize) {
            val strongCache = second as StrongLru
            strongCache.put(key, CachedBitmap(bitmap, extras, size))
        } else {
            val strongCache = second as StrongLru
            strongCache.remove(key)
            (first as WeakBitmapCache).set(key, bitmap, extras, size)
        }
    }

    override fun getTimestamp(): Long {
        // A missing sensor timestamp is reported as -1.
        val timestamp = (second as TotalCaptureResult).get(CaptureResult.SENSOR_TIMESTAMP) as Long?
        return timestamp ?: -1L
    }

    override fun getAeState(): AutoExposureState {
        // A missing AE state returns UNKNOWN without logging. An unrecognised value also returns
        // UNKNOWN, but after a warning.
        val state = (second as TotalCaptureResult).get(CaptureResult.CONTROL_AE_STATE) as Int? ?: return AutoExposureState.UNKNOWN
        return when (state) {
            0 -> AutoExposureState.INACTIVE
            // Both 1 and 5 are reported as SEARCHING.
            1, 5 -> AutoExposureState.SEARCHING
            2 -> AutoExposureState.CONVERGED
            3 -> AutoExposureState.LOCKED
            4 -> AutoExposureState.FLASH_REQUIRED
            else -> {
                CameraLog.warn("C2CameraCaptureResult", "Undefined ae state: $state")
                AutoExposureState.UNKNOWN
            }
        }
    }

    override fun createScope(o_2: Any?): Scope {
        // Each call creates a new child scope of `first` and declares the name held in `second`
        // with the given value. The parent scope is not changed.
        val result = (first as Scope).newChild()
        result.declare(second as String?, o_2)
        return result
    }

    override fun calculateMatrixToWindow(view: View, matrix: FloatArray) {
        // The matrix is reset to identity first, because mapToRoot only multiplies into it and
        // would otherwise build on leftover values.
        Matrices.reset(matrix)
        mapToRoot(view, matrix)
    }

    override fun onEventNames(names: HashSet<String>?) {
        val s = first as String
        val hub = second as AnalyticsHub
        // Forwarding happens only when the key is non-empty, is exactly "fiam", has a non-null
        // registered listener, and the names set is non-null and non-empty.
        if (!s.isEmpty()) {
            val listeners = hub.listeners
            if (listeners.containsKey(s) && listeners[s] != null && s == "fiam" && names != null && !names.isEmpty()) {
                (listeners[s] as NameSubscriber).subscribe(names)
            }
        }
    }

    override fun getRoot(): View {
        // Kinds 20, 21 and 22 each cast `first` to their root type. Every other kind, including 25
        // from bind, casts `first` to ConstraintLayout.
        return when (kind) {
            20 -> first as FrameLayout
            21 -> first as LinearLayout
            22 -> first as ConstraintLayout
            else -> first as ConstraintLayout
        }
    }

    override fun onCanceled() {
        // Unregisters the stored key with a fresh CompletionSource that nothing here reads. A
        // RemoteException is ignored, so cancellation never throws from this path.
        val service = first as LocationService
        val key = second as ListenerKey?
        try {
            service.unregisterListener(key, true, CompletionSource())
        } catch (e: RemoteException) {
        }
    }

    fun applyThemeFromAttr(theme: Resources.Theme, value: TypedValue) {
        // The theme is switched only when the attribute resolves to a non-zero resource id.
        if (theme.resolveAttribute(R.attr.navBarColor, value, true) && value.resourceId != 0) (first as SplashActivity).setTheme(value.resourceId)
    }

    /**
     * Finds the first "id" attribute and works out an integer key from it. It then reads child
     * tags until the closing ConstraintSet tag, building one ConstraintTable, and stores that
     * table in the SparseArray held in `second` under the key. Only the first id attribute is
     * processed, because the loop ends after it.
     */
    fun parseConstraintSet(context: Context, parser: XmlResourceParser) {
        val constraintSet = ConstraintTable()
        val attributeCount = parser.attributeCount
        var index = 0
        while (index < attributeCount) {
            if ("id" != parser.getAttributeName(index)) {
                index++
                continue
            }
            val attributeValue = parser.getAttributeValue(index)
            // A value containing a slash is looked up by the text after its first slash, as an id
            // resource in the app's package.
            var identifier = if (attributeValue.contains("/")) {
                context.resources.getIdentifier(
                    attributeValue.substring(attributeValue.indexOf('/') + 1),
                    "id",
                    context.packageName
                )
            } else {
                -1
            }
            if (identifier == -1) {
                // Without a slash, a value longer than one character is parsed as an integer after
                // its first character, for example "#12" gives 12. A one-character value logs an
                // error and the key stays -1.
                if (attributeValue.length > 1) {
                    identifier = attributeValue.substring(1).toInt()
                } else {
                    Log.e("ConstraintLayoutStates", "error in parsing id")
                }
            }
            try {
                var eventType = parser.eventType
                var entry: ConstraintEntry? = null
                // The numbers follow XmlPullParser's event types: 0 start of document, 1 end of
                // document, 2 start tag, 3 end tag.
                parsing@ while (eventType != 1) {
                    if (eventType == 0) {
                        parser.name
                    } else if (eventType == 2) {
                        val tagType = when (parser.name) {
                            "Layout" -> 5
                            "Motion" -> 6
                            "PropertySet" -> 3
                            "Transform" -> 4
                            "Guideline" -> 1
                            "Barrier" -> 2
                            "CustomAttribute" -> 7
                            "Constraint" -> 0
                            else -> -1
                        }
                        // Constraint, Guideline and Barrier tags each start a new entry.
                        // PropertySet, Transform, Layout, Motion and CustomAttribute tags fill the
                        // open entry and throw when none is open. Unknown tags are skipped.
                        when (tagType) {
                            0 -> entry = ConstraintTable.readConstraint(context, Xml.asAttributeSet(parser))
                            1 -> {
                                entry = ConstraintTable.readConstraint(context, Xml.asAttributeSet(parser))
                                entry.layout.isGuideline = true
                            }
                            2 -> {
                                entry = ConstraintTable.readConstraint(context, Xml.asAttributeSet(parser))
                                entry.layout.helperType = 1
                            }
                            3 -> {
                                if (entry == null) {
                                    throw RuntimeException(
                                        "XML parser error must be within a Constraint " + parser.lineNumber
                                    )
                                }
                                entry.propertySet.fill(context, Xml.asAttributeSet(parser))
                            }
                            4 -> {
                                if (entry == null) {
                                    throw RuntimeException(
                                        "XML parser error must be within a Constraint " + parser.lineNumber
                                    )
                                }
                                entry.transform.fill(context, Xml.asAttributeSet(parser))
                            }
                            5 -> {
                                if (entry == null) {
                                    throw RuntimeException(
                                        "XML parser error must be within a Constraint " + parser.lineNumber
                                    )
                                }
                                entry.layout.fill(context, Xml.asAttributeSet(parser))
                            }
                            6 -> {
                                if (entry == null) {
                                    throw RuntimeException(
                                        "XML parser error must be within a Constraint " + parser.lineNumber
                                    )
                                }
                                entry.motion.fill(context, Xml.asAttributeSet(parser))
                            }
                            7 -> {
                                if (entry == null) {
                                    throw RuntimeException(
                                        "XML parser error must be within a Constraint " + parser.lineNumber
                                    )
                                }
                                CustomAttributes.parse(context, parser, entry.customAttributes)
                            }
                        }
                    } else if (eventType == 3) {
                        val name = parser.name
                        if ("ConstraintSet" == name) {
                            break@parsing
                        }
                        // A closing Constraint tag, matched without regard to case, stores the
                        // entry by its view id and clears it, so each later Constraint starts
                        // fresh. A closing ConstraintSet tag ends parsing.
                        if (name.equals("Constraint", ignoreCase = true)) {
                            constraintSet.entries.put(entry!!.viewId, entry)
                            entry = null
                        }
                    }
                    eventType = parser.next()
                }
            } catch (e: XmlPullParserException) {
                e.printStackTrace()
            } catch (e2: IOException) {
                e2.printStackTrace()
            }
            @Suppress("UNCHECKED_CAST")
            (second as SparseArray<ConstraintTable>).put(identifier, constraintSet)
            break
        }
    }

    fun getValue(frameInfo: FrameInfo): Any? {
        return second as AnimatedValue?
    }

    override fun getAwbState(): WhiteBalanceState {
        // A missing AWB state returns UNKNOWN silently. An unrecognised value logs a warning and
        // also returns UNKNOWN.
        val state = (second as TotalCaptureResult).get(CaptureResult.CONTROL_AWB_STATE) as Int? ?: return WhiteBalanceState.UNKNOWN
        return when (state) {
            0 -> WhiteBalanceState.INACTIVE
            1 -> WhiteBalanceState.METERING
            2 -> WhiteBalanceState.CONVERGED
            3 -> WhiteBalanceState.LOCKED
            else -> {
                CameraLog.warn("C2CameraCaptureResult", "Undefined awb state: $state")
                WhiteBalanceState.UNKNOWN
            }
        }
    }

    override fun getCaptureResult(): CaptureResult? {
        // Returns null if no result was stored, since the cast allows null.
        return second as TotalCaptureResult?
    }

    override fun get(cacheKey: MemoryCache.Key): CacheValue? {
        // Only the strong LRU is consulted here. The stored CachedBitmap is rewrapped into a new
        // CacheValue with the same bitmap and extras.
        val cached = (second as StrongLru).get(cacheKey) as CachedBitmap?
        return if (cached == null) null else CacheValue(cached.bitmap, cached.extras)
    }

    override fun getAfState(): AutoFocusState {
        // A missing AF state returns UNKNOWN. Both 1 and 3 are reported as SCANNING, and
        // unrecognised values log a warning and return UNKNOWN.
        val state = (second as TotalCaptureResult).get(CaptureResult.CONTROL_AF_STATE) as Int? ?: return AutoFocusState.UNKNOWN
        return when (state) {
            0 -> AutoFocusState.INACTIVE
            1, 3 -> AutoFocusState.SCANNING
            2 -> AutoFocusState.PASSIVE_FOCUSED
            4 -> AutoFocusState.LOCKED_FOCUSED
            5 -> AutoFocusState.LOCKED_NOT_FOCUSED
            6 -> AutoFocusState.PASSIVE_NOT_FOCUSED
            else -> {
                CameraLog.warn("C2CameraCaptureResult", "Undefined af state: $state")
                AutoFocusState.UNKNOWN
            }
        }
    }

    override fun onMapLoaded() {
        val controller = first as MapController
        val projection: ScreenProjection = controller.googleMap.projection
        // The stored LatLng is converted to a screen point and back through the current
        // projection, and the camera is animated to the result with no callback.
        val point = projection.toScreenLocation(second as LatLng?)
        controller.googleMap.animateCamera(CameraUpdates.newLatLng(projection.fromScreenLocation(point)), null)
    }

    fun setCardInset(left: Int, top: Int, right: Int, bottom: Int) {
        val card = second as CardView
        // The insets are recorded as the card's shadow bounds. The view's padding becomes each
        // inset plus the matching content padding, for example left 4 plus content padding 8 gives
        // 12.
        CardInsets.shadowBounds(card).set(left, top, right, bottom)
        val padding: Rect = CardInsets.contentPadding(card)
        CardInsets.setViewPadding(card, left + padding.left, top + padding.top, right + padding.right, bottom + padding.bottom)
    }

    override fun createMarkerView(marker: MapMarker): View? {
        // Returns null when no LayoutInflater service is available or inflation yields nothing.
        val inflater = (first as Context).getSystemService(LayoutInflater::class.java) ?: return null
        val inflate = inflater.inflate(R.layout.custom_map_pin_new, null) ?: return null
        val viewModel = second as MapViewModel
        var pin: MapPin? = null
        // The first pin equal to the marker's tag is used. With no pin list or no match, the
        // inflated view is returned with its default visibility.
        val pins = viewModel.pins.current() as List<*>?
        if (pins != null) {
            for (item in pins) {
                if ((item as MapPin?) == marker.tag()) {
                    pin = item
                    break
                }
            }
        }
        if (pin != null) {
            // Each view creation for a matched pin also dispatches PinSelected to the view model.
            viewModel.dispatch(PinSelected(pin))
            if (pin is AssetMapPin) {
                // Visibility 0 is View.VISIBLE and 8 is View.GONE.
                inflate.findViewById<View>(R.id.mapPinAssetView).visibility = 0
                val operatorType: AssetOperatorType = pin.operatorType
                inflate.findViewById<AppCompatTextView>(R.id.assetIdTagPin).text = operatorType.title
                inflate.findViewById<AppCompatImageView>(R.id.mapPinAssetIcon).setImageBitmap(operatorType.icon)
            } else {
                if (pin !is StationMapPin) {
                    // Any pin that is neither an asset pin nor a station pin throws here instead
                    // of producing a view.
                    throw NoWhenBranchMatchedException()
                }
                inflate.findViewById<View>(R.id.mapPinStationView).visibility = 0
                val operatorType: AssetOperatorType = pin.operatorType
                inflate.findViewById<AppCompatTextView>(R.id.base_marker_text).text = operatorType.title
                inflate.findViewById<AppCompatTextView>(R.id.overlay_text_pin).text = pin.label
                inflate.findViewById<AppCompatImageView>(R.id.tag_icon_left_new).setImageBitmap(operatorType.icon)
                inflate.findViewById<AppCompatImageView>(R.id.tag_icon_top_new).setImageBitmap(pin.topIcon)
                inflate.findViewById<AppCompatImageView>(R.id.tag_icon_pattern_new).setImageBitmap(pin.patternIcon)
                inflate.findViewById<AppCompatImageView>(R.id.tag_icon_shape_new).setImageBitmap(pin.shapeIcon)
                val distanceText = pin.distanceText
                inflate.findViewById<AppCompatTextView>(R.id.tvDistance).text = distanceText
                val pinDistance = pin.pinDistance
                inflate.findViewById<AppCompatTextView>(R.id.mapPinDistanceView).text = pinDistance
                inflate.findViewById<AppCompatTextView>(2131297376).text = pin.extraText
                // The distance text row is shown only when distanceText is non-null, and the
                // second distance row only when pinDistance is non-null.
                inflate.findViewById<View>(R.id.layoutTxt).visibility = if (distanceText != null) 0 else 8
                inflate.findViewById<View>(R.id.layoutMapPinDistance).visibility = if (pinDistance == null) 8 else 0
            }
        }
        return inflate
    }
}
