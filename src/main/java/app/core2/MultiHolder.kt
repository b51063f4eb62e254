/*
 * Packs many unrelated roles into one object: the integer kind names the role, and the untyped
 * slots first, second and third hold that role's state. Each method casts the slots to the types
 * its own constructor stored there, so calling a method on a holder built for another role fails
 * with a ClassCastException. The roles are network online tracking, styled-attribute reading, a
 * reference-based resource cache, RPC call listening, pointer hit-path bookkeeping, map camera
 * centering, object encoding and work request building. Several constructors hand this holder to
 * helpers, such as a network callback, a frame ticker or a runnable, and those helpers call back
 * into it.
 */
package app.core2

import actions.PendingUpdate
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Point
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.net.Uri
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Choreographer
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.parking.nav.centerPoint
import appinfo.AppDetails
import bindings.RootBinding
import callbacks.CallbackSet
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.encoders.EncodingException
import com.belrimex.brireza.ui.home.MapFragment
import compat.ColorLoader
import connectivity.ObserverNetworkCallback
import connectivity.OnlineStatusObserver
import containers.ContainerArrays
import encoderconfig.FallbackEncoder
import encoding.ObjectValueEncoder
import events.PointerEventData
import fontcompat.FontLoader
import frames.FrameTicker
import host.HostActivity
import imagecache.CacheKey
import imagecache.CachedResource
import imagecache.ReleaseListener
import imagecache.ResourceRef
import imageutil.LoaderOptions
import imageutil.RequestDefaults
import imageutil.SystemStateCallbacks
import insight.NoteBuilder
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.net.MalformedURLException
import java.net.URL
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture
import keyframes.ShapeAnimation
import kotlin.coroutines.CoroutineContext
import layout.LayoutCoords
import longmap.GrowableList
import longmap.LongArrays
import longmap.MutableLongMap
import longmap.ScatterHelpers
import longmap.SparseLongMap
import mapanim.AnimationCallback
import modifier.ModifierNode
import pending.RequestTracker
import pointer.HitNode
import pointer.HitNodeParent
import protoencoding.ProtoWriterContext
import rpc.CallDeadline
import rpc.CallListener
import rpc.CallMetadata
import rpc.CallStatus
import rpc.CallType
import rpc.StatusCode
import rpccall.ActiveCall
import rpccall.CallProgress
import rpccall.CallStreamListener
import rpccall.CloseTask
import rpccall.ListenerTask
import rpccall.ReadyTask
import runnables.CallbackRunnable
import shapes.MaskSpec
import streaming.MessageSource
import tasks.CompletionListener
import tasks.PendingTask
import threads.PriorityThreadFactory
import tracing.Tracer
import util.ArrayFill
import util.CameraUpdates
import util.DrawableLoader
import widgetcompat.DrawableManager
import widgetcompat.FontLoadCallback
import work.BuiltWorkRequest
import work.WorkConstraints
import work.WorkData
import workspec.WorkSpecRecord

/**
 * Implements several callback interfaces at once, and an override only works on a holder built by
 * the constructor that fills the slots it reads.
 */
class MultiHolder : OnlineStatusObserver, RootBinding, CompletionListener, PendingUpdate, CallStreamListener {
    /**
     * Role tag set by every constructor. Only getView reads it: 16 returns first as a
     * LinearLayout, and any other value returns first as a ConstraintLayout.
     */
    @JvmField
    var kind: Int = 0

    /**
     * Untyped state slot, like second and third. Its type is fixed by the constructor, and methods
     * cast it without checking kind.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Fills the slots directly for roles with no dedicated constructor, such as the tracker, key
     * and future that onComplete casts, or the encoder maps and fallback that encodeTo casts.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Registers a callback bound to this holder, so shutdown must later run on this same holder to
     * unregister it.
     */
    constructor(manager: ConnectivityManager, callbacks: SystemStateCallbacks) {
        kind = 2
        first = manager
        second = callbacks
        // Kept in third because unregistering needs the same callback instance that was
        // registered.
        val f0 = ObserverNetworkCallback(this, 0)
        third = f0
        manager.registerNetworkCallback(NetworkRequest.Builder().addCapability(12).build(), f0)
    }

    /**
     * Wraps a styled-attribute array that the getters below read; recycle2 releases it.
     */
    constructor(context: Context, array: TypedArray) {
        kind = 14
        first = context
        second = array
    }

    /**
     * first maps cache keys to references, and second is the queue handed to each ResourceRef that
     * putCacheEntry creates. A runnable bound to this holder is submitted to a new single-thread
     * executor right away.
     */
    constructor() {
        kind = 10
        val executorService: Executor = Executors.newSingleThreadExecutor(PriorityThreadFactory(2))
        first = HashMap<Any?, Any?>()
        second = ReferenceQueue<Any?>()
        executorService.execute(CallbackRunnable(this, 20))
    }

    /**
     * Keeps the host, the Choreographer of the calling thread and a FrameTicker bound to this
     * holder; the constructor itself schedules no frame.
     */
    constructor(host: HostActivity) {
        this@MultiHolder.kind = 19

        first = host

        second = Choreographer.getInstance()

        val func = FrameTicker(this)

        this@MultiHolder.third = func
    }

    /**
     * third holds the call, whose executor runs the tasks this listener dispatches, and first
     * holds the downstream listener.
     */
    constructor(call: ActiveCall, listener: CallListener) {
        kind = 21
        third = call
        first = listener
    }

    /**
     * Stores the application context rather than the context passed in, along with default request
     * settings and new loader options.
     */
    constructor(context: Context) {
        kind = 22
        first = context.getApplicationContext()
        second = RequestDefaults.DEFAULT
        third = LoaderOptions()
    }

    constructor(firstAction: Function1<*, *>, secondAction: Function1<*, *>, callbacks: CallbackSet) {
        kind = 11

        first = firstAction

        second = secondAction

        third = callbacks

    }

    /**
     * The host name in third becomes the URL authority in buildSettingsUrl.
     */
    constructor(appDetails: AppDetails, context: CoroutineContext) {
        this.kind = 4

        first = appDetails

        second = context

        third = "firebase-settings.crashlytics.com"

    }

    /**
     * Keeps only the root, the list and the text field; getView returns first as the root view.
     */
    constructor(
        _binding: ConstraintLayout,
        button: AppCompatButton,
        recyclerView: RecyclerView,
        editText: AppCompatEditText
    ) {
        kind = 17
        first = _binding
        second = recyclerView
        third = editText
    }

    /**
     * Sets up an empty long-keyed map by hand: metadata, keys and values start at shared empty
     * arrays, then initializeStorage allocates storage for the capacity that unloadedCapacity
     * derives from 10. updateEntries fills the map with hit nodes per pointer id.
     */
    constructor(rootCoordinates: LayoutCoords) {
        kind = 9

        first = rootCoordinates

        second = HitNodeParent()

        val map = MutableLongMap()

        map.metadata = ScatterHelpers.EMPTY_GROUP

        map.keys = LongArrays.EMPTY

        map.values = ContainerArrays.EMPTY_OBJECTS

        map.initializeStorage(ScatterHelpers.unloadedCapacity(10))

        third = map

    }

    /**
     * Starts a work request for the worker class: a random id, a spec naming the class, and a tag
     * set seeded with the class name. build reads all three slots.
     */
    constructor(clazz: Class<*>) {
        this.kind = 12

        val randomUUID = UUID.randomUUID()

        this.first = randomUUID

        val uuidString = (this.first as UUID).toString()

        val name: String = clazz.name

        this.second = WorkSpecRecord(uuidString, workerClassName = name)

        this.third = mutableSetOf(clazz.name)

    }

    /**
     * Builds one shape animation and one opacity animation per mask, in order, so index i of first
     * and of second both belong to masks[i]. An empty list yields two empty lists.
     */
    constructor(masks: List<*>) {
        kind = 6
        third = masks
        first = ArrayList<Any?>(masks.size)
        second = ArrayList<Any?>(masks.size)
        var i = 0
        while (i < masks.size) {
            (first as ArrayList<Any?>).add(
                ShapeAnimation((masks[i] as MaskSpec).path.keyframes as List<*>)
            )
            (second as ArrayList<Any?>).add((masks[i] as MaskSpec).opacity.createAnimation())
            i++
        }
    }

    /**
     * Stops at the first network whose capabilities include capability 12. A network with null
     * capabilities counts as offline, and an empty network array gives false.
     */
    override fun isOnline(): Boolean {
        val manager = first as ConnectivityManager
        val allNetworks = manager.allNetworks
        var online = false
        for (network in allNetworks) {
            val capabilities = manager.getNetworkCapabilities(network)
            if (capabilities != null && capabilities.hasCapability(12)) {
                online = true
                break
            }
        }
        return online
    }

    override fun getView(): View {
        when (kind) {
            16 -> return first as LinearLayout
            17 -> return first as ConstraintLayout
            else -> return first as ConstraintLayout
        }
    }

    /**
     * Resolves a nonzero resource id through ColorLoader first. If the attribute is absent, its id
     * is 0 or the loader returns null, it falls back to the array's own lookup.
     */
    fun getColorStateList(index: Int): ColorStateList? {
        val array = second as TypedArray
        if (array.hasValue(index)) {
            val tintColorId = array.getResourceId(index, 0)
            if (tintColorId != 0) {
                val tint = ColorLoader.getColorStateList(first as Context, tintColorId)
                if (tint != null) return tint
            }
        }

        return array.getColorStateList(index)
    }

    /**
     * Follows the same order as getColorStateList, except that a nonzero id returns
     * DrawableLoader's result directly, even when that result is null, with no fallback to the
     * array.
     */
    fun getDrawable(index: Int): Drawable? {
        if ((second as TypedArray).hasValue(index)) {
            val tintColorId = (second as TypedArray).getResourceId(index, 0)
            if (tintColorId != 0) return DrawableLoader.load(first as Context, tintColorId)
        }

        return (second as TypedArray).getDrawable(index)
    }

    /**
     * Resolves only through the shared DrawableManager, under that manager's lock. Unlike
     * getDrawable, an absent attribute or a zero id gives null rather than the array's drawable.
     */
    fun getCachedDrawable(index: Int): Drawable? {
        if ((second as TypedArray).hasValue(index)) {
            val tintColorId = (second as TypedArray).getResourceId(index, 0)
            if (tintColorId != 0) {
                val manager = DrawableManager.get()
                val context = first as Context

                synchronized(manager) {
                    return manager.resourceManager.getDrawable(context, tintColorId, true)
                }
            }
        }

        return null
    }

    /**
     * Returns null when the attribute has no resource id or the context is restricted. Otherwise
     * FontLoader loads the font, and cacheKey is passed through to it.
     */
    fun getTypeface(fontId: Int, fontAttribute: Int, cacheKey: FontLoadCallback?): Typeface? {
        val resourceId: Int = (second as TypedArray).getResourceId(fontId, 0)
        val typeface: Typeface? = null

        if (resourceId == 0) {
            return null
        }
        // The TypedValue is created on first use and reused on later calls, since the constructor
        // leaves third empty.
        if (third as TypedValue? == null) {
            third = TypedValue()
        }
        val value = third as TypedValue
        val context = first as Context

        return if (!context.isRestricted) {
            FontLoader.loadFont(context, resourceId, value, fontAttribute, cacheKey, true, false)
        } else {
            typeface
        }
    }

    /**
     * Once this runs, the getters above must not be called, since they still read the recycled
     * array.
     */
    fun recycle2() {
        (second as TypedArray).recycle()
    }

    /**
     * Unary and server-streaming calls dispatch nothing here. Other call types record trace links,
     * then run a ReadyTask on the call's executor.
     */
    override fun startCall() {
        val call = third as ActiveCall
        val type = call.method.type as CallType
        if (type != CallType.UNARY && type != CallType.SERVER_STREAMING) {
            Tracer.startTask()
            Tracer.linkIn()
            Tracer.linkOut()
            call.callExecutor.execute(ReadyTask(this))
        }
    }

    /**
     * Records the trace event, then leaves the final status to closeCall.
     */
    override fun startStream(
        work: CallStatus,
        metadata: CallProgress?,
        counters: CallMetadata
    ) {
        Tracer.startTask()

        val tag = (third as ActiveCall).tag

        Tracer.linkIn()

        closeCall(work, counters)
    }

    /**
     * Only works on a holder from the ConnectivityManager constructor, which stored the registered
     * callback in third.
     */
    override fun shutdown() {
        (first as ConnectivityManager).unregisterNetworkCallback(third as ObserverNetworkCallback)
    }

    /**
     * Replaces any earlier reference for the key. The displaced reference has its resource nulled
     * and is itself cleared, so removeEntry given that reference returns without reporting. Locks
     * on this holder, the same lock removeEntry takes.
     */
    fun putCacheEntry(cacheKey: CacheKey, cacheEntry: CachedResource) {
        synchronized(this) {
            val containerId = ResourceRef(cacheKey, cacheEntry, second as ReferenceQueue<Any?>)

            val _full = (first as HashMap<CacheKey, ResourceRef>).put(cacheKey, containerId)

            if (_full != null) {
                _full.resource = null

                _full.clear()
            }

            return
        }
    }

    /**
     * Under the lock, drops the key and returns early if the reference is not cacheable or no
     * longer holds a resource. Outside the lock, wraps the resource in a new CachedResource and
     * reports it to the release listener in third, so the listener runs without this holder's lock
     * held.
     */
    fun removeEntry(ref: ResourceRef) {
        val resource = synchronized(this) {
            (first as HashMap<Any?, Any?>).remove(ref.key)

            if (!ref.cacheable) {
                return
            }

            // The block's value is the resource, captured while locked, so a later clear by
            // putCacheEntry does not change what is reported below.
            ref.resource ?: return
        }

        val newResource = CachedResource(
            resource,
            true, false,
            ref.key, third as ReleaseListener
        )

        (third as ReleaseListener).onResourceReleased(ref.key, newResource)
    }

    /**
     * Header handling does not run on the calling thread; it is wrapped in a ListenerTask and run
     * on the call's executor.
     */
    override fun onHeaders(headers: CallMetadata) {
        val call = third as ActiveCall

        Tracer.startTask()

        val tag = call.tag

        Tracer.linkIn()

        Tracer.linkOut()

        call.callExecutor.execute(ListenerTask(this, headers))
    }

    /**
     * Message sources are handed off the same way as headers, as a ListenerTask on the call's
     * executor.
     */
    override fun onMessage(source: MessageSource) {
        val call = third as ActiveCall

        Tracer.startTask()

        val tag = call.tag

        Tracer.linkIn()

        Tracer.linkOut()

        call.callExecutor.execute(ListenerTask(this, source))
    }

    /**
     * When the tracked task completes, removes its key from the pending map under that map's lock.
     * Then it cancels the scheduled future with false, which does not interrupt a running task.
     */
    override fun onComplete(task: PendingTask) {
        val tracker = first as RequestTracker
        val key = second as String
        val future: Future<*> = third as ScheduledFuture<*>
        synchronized(tracker.pendingRequests) {
            tracker.pendingRequests.remove(key)
        }
        future.cancel(false)
    }

    /**
     * A CANCELLED status that arrives once the call's deadline has expired is turned into
     * DEADLINE_EXCEEDED, with timeout details from the stream and new empty trailers. Any other
     * status passes through unchanged. For example, CANCELLED with no deadline stays CANCELLED.
     * Both paths close the call with a CloseTask on the call's executor.
     */
    fun closeCall(status: CallStatus, trailers: CallMetadata) {
        val deadline: CallDeadline? = (third as ActiveCall).options.deadline

        if (status.code == StatusCode.CANCELLED && deadline != null && deadline.isExpired()) {
            val insight = NoteBuilder(2)

            (third as ActiveCall).stream.appendTimeoutInsight(insight)

            val deadlineStatus = CallStatus.DEADLINE_EXCEEDED.augmentDescription(
                "ClientCall was cancelled at or after deadline. $insight"
            )
            val newTrailers = CallMetadata()

            Tracer.linkOut()

            (third as ActiveCall).callExecutor.execute(
                CloseTask(this, deadlineStatus, newTrailers)
            )
            return
        }

        Tracer.linkOut()

        (third as ActiveCall).callExecutor.execute(CloseTask(this, status, trailers))

        return
    }

    /**
     * Records the hit path of one pointer. The map is emptied, then selection is walked from the
     * root: existing children are reused while their modifier node matches, and new nodes are
     * created from the first miss onward. Each node on the path gets the pointer id and is
     * appended to that pointer's list, so afterwards the map holds only this pointer's list. With
     * prune set, each map entry is then passed to the root's children to drop pointer ids that are
     * no longer valid.
     */
    fun updateEntries(
        pointerId: Long,
        selection: List<*>,
        prune: Boolean
    ) {
        val root = second as HitNodeParent
        val holder = third as MutableLongMap

        // Empties the map: marks every slot empty, rewrites the sentinel and drops the values.
        holder.size = 0
        val metadata = holder.metadata
        if (metadata !== ScatterHelpers.EMPTY_GROUP) {
            ArrayFill.fillEmpty(metadata)
            val groups = holder.metadata
            val capacity = holder.capacity
            // Traced example: capacity 15 gives word index 1 and shift (15 and 7) shl 3 = 56, so
            // the top byte of word 1 is set to 255.
            val index = capacity shr 3
            val word = groups[index]
            val mask = 255L shl ((capacity and 7) shl 3)
            groups[index] = word and mask.inv() or mask
        }
        ArrayFill.fill(holder.values, null, 0, holder.capacity)
        // With size 0, the growth limit resets to the full loaded capacity.
        holder.growthLimit = ScatterHelpers.loadedCapacity(holder.capacity) - holder.size

        val size = selection.size
        var parent: HitNodeParent = root
        // Stays true while existing nodes can be reused. Once it turns false it never turns back,
        // so every later item becomes a new node.
        var merging = true
        for (item in 0 until size) {
            val modifierNode = selection[item] as ModifierNode

            if (merging) {
                var entry: HitNode? = null
                val children = parent.children
                val count = children.size
                if (count > 0) {
                    val content = children.content
                    var index = 0
                    do {
                        val child = content[index] as HitNode
                        if (child.modifierNode == modifierNode) {
                            entry = child
                            break
                        }
                        index++
                    } while (index < count)
                }

                if (entry != null) {
                    // The reused node gets isIn set and the pointer id before it is recorded for
                    // this pointer and becomes the next parent.
                    entry.isIn = true

                    entry.pointerIds.add(pointerId)

                    var nodes = holder.get(pointerId)
                    if (nodes == null) {
                        val created = GrowableList()
                        nodes = created
                        holder.set(pointerId, created)
                    }
                    (nodes as GrowableList).add(entry)

                    parent = entry
                    continue
                }

                // Example: with selection A, B, C and a root holding A with child D, A is reused,
                // B misses, and B and C are created as a new chain under A.
                merging = false
            }

            // Each new node goes under the current parent and then becomes the parent, so the
            // remaining items form a single chain.
            val node = HitNode(modifierNode)

            node.pointerIds.add(pointerId)

            var nodes = holder.get(pointerId)
            if (nodes == null) {
                val created = GrowableList()
                nodes = created
                holder.set(pointerId, created)
            }
            (nodes as GrowableList).add(node)

            parent.children.add(node)

            parent = node
        }

        if (prune) {
            val keys = holder.keys
            val values = holder.values
            val groups = holder.metadata
            // One group of 8 control bytes per 8 slots, plus a trailing word; lastIndex is the
            // last group the scan visits.
            val lastIndex = groups.size - 2
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    var slot = groups[i]
                    // Skips groups in which no slot is in use.
                    if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                        // Traced example: for i below lastIndex, i - lastIndex is negative, its
                        // inverse has a clear sign bit, and count is 8. For i equal to lastIndex,
                        // 0 inverts to -1, whose sign bit is 1, so count is 7.
                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                        for (j in 0 until count) {
                            // Only slots whose control byte is below 128 are processed. slot
                            // shifts right by 8 after each slot, so the low byte always belongs to
                            // slot j.
                            if ((slot and 0xffL) < 128L) {
                                val index = (i shl 3) + j
                                val key = keys[index]
                                val nodes = values[index] as GrowableList
                                val children = root.children
                                val childCount = children.size
                                if (childCount > 0) {
                                    val content = children.content
                                    var k = 0
                                    do {
                                        (content[k] as HitNode).removeInvalidPointerIds(key, nodes)
                                        k++
                                    } while (k < childCount)
                                }
                            }
                            slot = slot shr 8
                        }
                        // A group scanned with fewer than 8 slots is the last one, so the scan
                        // ends here.
                        if (count != 8) {
                            return
                        }
                    }
                    if (i == lastIndex) {
                        return
                    }
                    i++
                }
            }
        }
    }

    /**
     * Builds the hit cache from the event's changes and returns false without dispatching if
     * buildCache reports false. Otherwise it runs the main pass, then the final pass, over the
     * root's children, then cleans up hits. The result is true if any child returned true in
     * either pass.
     */
    fun processRequest(event: PointerEventData, arg1: Boolean): Boolean {
        val groupView = second as HitNodeParent
        val indexOf =
            groupView.buildCache(event.changes as SparseLongMap, first as LayoutCoords, event, arg1)

        if (!indexOf) {
            return false
        }

        val children = groupView.children
        val count = children.size
        var forwardStates: Int
        if (count > 0) {
            val content = children.content
            var index = 0
            forwardStates = 0
            do {
                // The dispatch call comes before the && test, so every child is dispatched even
                // after one has returned true.
                forwardStates = if (!(content[index] as HitNode).dispatchMainEventPass(event, arg1) && forwardStates == 0) {
                    0
                } else {
                    1
                }
            } while (++index < count)
        } else {
            forwardStates = 0
        }

        // The size is read again after the main pass, so the final pass covers the children list
        // as it stands then.
        val finalCount = children.size
        var backwardStates: Int
        if (finalCount > 0) {
            val content = children.content
            var index = 0
            backwardStates = 0
            do {
                backwardStates = if (!(content[index] as HitNode).dispatchFinalEventPass(event) && backwardStates == 0) {
                    0
                } else {
                    1
                }
            } while (++index < finalCount)
        } else {
            backwardStates = 0
        }

        groupView.cleanUpHits(event)
        return backwardStates != 0 || forwardStates != 0
    }

    /**
     * Moves the camera to the point whose screen y is shifted by the gap between the view model's
     * center point and the LatLng's screen position. For example, center y 500 and screen y 300
     * give mp 200, so the target moves to screen y 100. With no center point, mp is 0. If the map
     * is missing at either read, nothing animates. The Function0 in third goes in an
     * AnimationCallback.
     */
    override fun updateMarkerPosition() {
        val mf: MapFragment = first as MapFragment

        val map = mf.googleMap

        if (map != null) {
            val projection = map.projection

            val screenCoord = projection.toScreenLocation(second as LatLng)

            val bottomSheet: Point? = mf.mapViewModel.centerPoint

            var mp = 0

            if (bottomSheet != null) {
                mp = bottomSheet.y - screenCoord.y
            }

            screenCoord.offset(0, -mp)

            val updatedMap = mf.googleMap

            if (updatedMap != null) {
                updatedMap.animateCamera(
                    CameraUpdates.toPosition(
                        projection.fromScreenLocation(screenCoord)
                    ),
                    AnimationCallback(third as Function0<Unit>)
                )
            }

            return
        }
        return
    }

    /**
     * Looks up the encoder for the value's exact runtime class, so an encoder registered for a
     * supertype is not found, and a missing encoder throws EncodingException. A null value writes
     * nothing.
     */
    @Throws(IOException::class)
    fun encodeTo(
        value: Any?,
        stream: ByteArrayOutputStream
    ) {
        val objectEncoders = first as HashMap<Any?, Any?>
        val context = ProtoWriterContext(
            stream,
            objectEncoders,
            second as HashMap<Any?, Any?>, third as FallbackEncoder
        )

        if (value != null) {
            val encoder = objectEncoders.get(value.javaClass) as ObjectValueEncoder?

            if (encoder == null) {
                throw EncodingException("No encoder for " + value.javaClass.toString())
            }

            encoder.encode(value, context)
        }
    }

    /**
     * Builds the request from the current id, spec and tags, then checks the expedited rules.
     * Afterwards it replaces the id and the spec with new objects, so the returned request keeps
     * the instances it was built with.
     */
    fun build(): BuiltWorkRequest {
        val uuid = first as UUID
        val spec = second as WorkSpecRecord
        val tags = third as Set<*>
        val request = BuiltWorkRequest(uuid, spec, tags)

        val constraints = (second as WorkSpecRecord).constraints
        // Expedited work may only carry network and storage constraints.
        val hasUnsupportedConstraints = !((constraints.contentUriTriggers as Collection<*>).isEmpty() &&
            !constraints.requiresBatteryNotLow() && !constraints.requiresCharging() && !constraints.requiresDeviceIdle())

        // Example: an expedited spec that requires charging fails on the constraint check before
        // the delay is looked at, and an expedited spec with an initial delay of 1000 fails on the
        // delay.
        val current = second as WorkSpecRecord
        if (current.expedited) {
            if (hasUnsupportedConstraints) {
                throw IllegalArgumentException("Expedited jobs only support network and storage constraints")
            }
            if (current.initialDelay > 0L) {
                throw IllegalArgumentException("Expedited jobs cannot be delayed")
            }
        }

        // A new id on each build lets the same builder produce another request without reusing
        // this one's id.
        val newId = UUID.randomUUID()
        first = newId
        val idString = newId.toString()

        val other = second as WorkSpecRecord
        second = WorkSpecRecord(
            idString,
            other.state,
            other.workerClassName,
            other.inputMergerClassName,
            WorkData(other.input),
            WorkData(other.output),
            other.initialDelay,
            other.intervalDuration,
            other.flexDuration,
            WorkConstraints(other.constraints),
            other.runAttemptCount,
            other.backoffPolicy,
            other.backoffDelayDuration,
            other.lastEnqueueTime,
            other.minimumRetentionDuration,
            other.scheduleRequestedAt,
            other.expedited,
            other.outOfQuotaPolicy,
            other.periodCount,
            nextScheduleTimeOverride = other.nextScheduleTimeOverride,
            nextScheduleTimeOverrideGeneration = other.nextScheduleTimeOverrideGeneration,
            stopReason = other.stopReason
        )
        return request
    }


    companion object {

        // Recomputes the online state, taking `isOnline` as the state of `network`.
        @JvmStatic
        fun updateNetworkAvailability(observer: MultiHolder, network: Network?, isOnline: Boolean) {
            // Stops at the first network judged online. A null network matches no candidate, so
            // each candidate's capabilities are looked up instead.
            val networks = (observer.first as ConnectivityManager).allNetworks
            var connected = false

            for (candidate in networks) {
                val online: Boolean
                if (candidate == network) {
                    online = isOnline
                } else {
                    val capabilities = (observer.first as ConnectivityManager)
                        .getNetworkCapabilities(candidate)
                    online = capabilities != null && capabilities.hasCapability(12)
                }

                if (online) {
                    connected = true
                    break
                }
            }

            val m = observer.second as SystemStateCallbacks

            // Under the callbacks' lock, publishes the result only while the loader reference is
            // still set. Once that reference is cleared, shutdown is called on the callbacks
            // instead.
            synchronized(m) {
                if (m.loaderRef.get() != null) {
                    m.isOnline = connected
                } else {
                    m.shutdown()
                }
            }
        }

        @JvmStatic
        @Throws(MalformedURLException::class)
        fun buildSettingsUrl(holder: MultiHolder): URL {
            // Every path segment is fixed except the app id. appendPath encodes each segment, so
            // an app id containing a slash stays a single segment, and the two version values
            // become encoded query parameters.
            return URL(
                Uri.Builder()
                    .scheme("https")
                    .authority(holder.third as String).appendPath("spi").appendPath("v2").appendPath("platforms")
                    .appendPath("android").appendPath("gmp").appendPath((holder.first as AppDetails).appId).appendPath(
                        "settings"
                    )
                    .appendQueryParameter(
                        "build_version",
                        (holder.first as AppDetails).androidDetails.buildVersion
                    ).appendQueryParameter(
                        "display_version",
                        (holder.first as AppDetails).androidDetails.displayVersion
                    )
                    .build().toString()
            )
        }

        @JvmStatic
        fun obtainHolder(context: Context, attrs: AttributeSet?, attributes: IntArray, defStyle: Int): MultiHolder {
            // Passes defStyle as the default style attribute and 0 as the default style resource.
            // The returned holder carries the array, which recycle2 releases.
            return MultiHolder(
                context,
                context.obtainStyledAttributes(
                    attrs,
                    attributes,
                    defStyle,
                    0
                )
            )
        }

    }
}
