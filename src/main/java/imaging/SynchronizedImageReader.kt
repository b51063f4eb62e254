/*
 * Serves three roles chosen by the constructor, all on the same fields. It can wrap an image
 * reader under a lock and count the images handed out, draining and closing on finish when none
 * were taken. It can collect surfaces, options, a template type, callbacks and tags, then build
 * CaptureSettings. It can also run one step of a load-request interceptor chain, creating the next
 * step with the index raised by one and checking that each interceptor left fixed request parts
 * alone. Each role's methods cast the fields to that role's types, so calling another role's
 * method throws ClassCastException.
 */
package imaging

import android.util.ArrayMap
import android.view.Surface

import capture.CaptureCallback
import capture.CaptureResultInfo
import capture.CaptureSettings
import capture.ImageAvailableListener
import capture.ImageReaderHandle
import capture.MutableOptions
import capture.MutableTags
import capture.Option
import capture.OptionSnapshot
import capture.Options
import capture.Tags

import image.CloseListener
import image.ImageFrame
import image.WrappedImage

import listeners.LoadListener

import loading.LoadRequest
import loading.LoadResult
import loading.NullRequestData

import relay.ListenerRelay

import sizing.ImageSize

import java.util.concurrent.Executor

/**
 * Plays one of three roles, chosen by the constructor: a synchronized image reader that
 * counts acquired images, a builder for [CaptureSettings], or an interceptor chain for
 * [LoadRequest]s.
 */
class SynchronizedImageReader : ImageReaderHandle {

    /**
     * Monitor object for the reader role, surface set for the builder roles, initial request for
     * the chain role.
     */
    val lock: Any

    /**
     * Wrapped reader handle, mutable options, or the current request, depending on role.
     */
    var delegate: Any?

    val pendingItems: Any?
    var acquiredCount: Int
    /**
     * In the reader role set by finish; in the builder, the repeating-surface flag; in the chain,
     * passed along unchanged.
     */
    var closing: Boolean

    /**
     * Mutable tags in the builder roles and the image size in the chain role.
     */
    var extras: Any? = null
    /**
     * Close listener in the reader role and event listener in the chain role; neither builder
     * constructor sets it, so build passes null result info.
     */
    var listener: Any? = null

    /**
     * Empty builder: the template type starts at -1.
     */
    constructor() {
        lock = HashSet<Any?>()
        delegate = MutableOptions.create()
        acquiredCount = -1
        pendingItems = ArrayList<Any?>()
        closing = false
        extras = MutableTags.create()
    }

    /**
     * Reader role: the delegate's surface is taken once here and released in close.
     */
    constructor(delegate: ImageReaderHandle) {
        lock = Any()
        acquiredCount = 0
        closing = false
        listener = CloseListener(this, 1)
        this.delegate = delegate
        pendingItems = delegate.getSurface()
    }

    /**
     * Copies the settings' tag entries into a fresh map, so later tag edits on this builder leave
     * settings.tags unchanged.
     */
    constructor(settings: CaptureSettings) {
        lock = HashSet<Any?>()
        delegate = MutableOptions.create()
        acquiredCount = -1
        pendingItems = ArrayList<Any?>()
        closing = false
        extras = MutableTags.create()
        (lock as MutableSet<Any?>).addAll(settings.surfaces)
        delegate = MutableOptions.from(settings.options)
        acquiredCount = settings.templateType
        (pendingItems as ArrayList<Any?>).addAll(settings.callbacks)
        closing = settings.useRepeatingSurface
        val map = ArrayMap<String, Any?>()
        val tags = settings.tags
        for (key in tags.tagMap.keys as Set<String>) {
            map[key] = tags.tagMap[key]
        }
        extras = MutableTags(map)
    }

    /**
     * One chain step; index selects which interceptor proceed runs next.
     */
    constructor(
        initialRequest: LoadRequest,
        interceptors: ArrayList<*>,
        index: Int,
        request: LoadRequest,
        size: ImageSize,
        eventListener: LoadListener,
        closing: Boolean,
    ) {
        lock = initialRequest
        pendingItems = interceptors
        acquiredCount = index
        delegate = request
        extras = size
        listener = eventListener
        this.closing = closing
    }

    /**
     * The count rises only when a frame is returned, and under the lock; each frame is wrapped so
     * the close listener hears of its closing.
     */
    override fun acquireNextImage(): ImageFrame? {
        synchronized(lock) {
            return (delegate as ImageReaderHandle).acquireNextImage()?.let { item -> acquiredCount++; WrappedImage(item).apply { addOnCloseListener(listener as CloseListener) } }
        }
    }

    override fun acquireLatestImage(): ImageFrame? {
        synchronized(lock) {
            return (delegate as ImageReaderHandle).acquireLatestImage()?.let { item -> acquiredCount++; WrappedImage(item).apply { addOnCloseListener(listener as CloseListener) } }
        }
    }

    override fun drain() {
        synchronized(lock) {
            (delegate as ImageReaderHandle).drain()
        }
    }

    /**
     * Duplicates by equals are skipped, so a callback added twice appears once.
     */
    fun add(callback: CaptureCallback) {
        val list = pendingItems as ArrayList<CaptureCallback>
        if (list.contains(callback)) return
        list.add(callback)
    }

    fun addAll(collection: Collection<CaptureCallback>) = collection.forEach(::add)

    /**
     * Each option from config is inserted with config's own priority for it.
     */
    fun applyOptions(config: Options) {
        for (option in config.listOptions() as Set<Option>) {
            try {
                // The looked-up value is not used; a missing option is ignored.
                (delegate as MutableOptions).retrieve(option)
            } catch (ignored: IllegalArgumentException) {
            }
            val value = config.retrieve(option)
            (delegate as MutableOptions).insert(option, config.getPriority(option), value)
        }
    }

    /**
     * Surfaces, callbacks and tags are copied into new collections, so later changes to this
     * builder don't alter the built settings.
     */
    fun build(): CaptureSettings {
        val map = ArrayMap<String, Any?>()
        val tags = extras as MutableTags
        for (key in tags.tagMap.keys as Set<String>) {
            map[key] = tags.tagMap[key]
        }
        return CaptureSettings(
            ArrayList(lock as HashSet<*>),
            OptionSnapshot.from(delegate as MutableOptions),
            acquiredCount,
            ArrayList(pendingItems as ArrayList<*>),
            closing,
            Tags(map),
            listener as CaptureResultInfo?
        )
    }

    /**
     * With images still counted as acquired, only the closing flag is set and the reader stays
     * open.
     */
    fun finish() {
        synchronized(lock) {
            closing = true
            (delegate as ImageReaderHandle).drain()
            if (acquiredCount == 0) {
                close()
            }
        }
    }

    /**
     * Each check throws IllegalStateException naming the interceptor; comparisons are by identity
     * against the initial request.
     */
    fun validateInterceptorChange(request: LoadRequest, interceptor: RequestInterceptor) {
        val initial = lock as LoadRequest
        check(request.context === initial.context) {
            "Interceptor '$interceptor' cannot modify the request's context."
        }
        check(request.data !== NullRequestData) {
            "Interceptor '$interceptor' cannot set the request's data to null."
        }
        check(request.target === initial.target) {
            "Interceptor '$interceptor' cannot modify the request's target."
        }
        check(request.lifecycle === initial.lifecycle) {
            "Interceptor '$interceptor' cannot modify the request's lifecycle."
        }
        check(request.sizeResolver === initial.sizeResolver) {
            "Interceptor '$interceptor' cannot modify the request's size resolver. " +
                "Use `Interceptor.Chain.withSize` instead."
        }
    }

    /**
     * Example at index 0: no earlier interceptor is checked; interceptor 0 gets a step with index
     * 1, and when it calls that step's proceed with request r, r is checked against interceptor 0.
     * The returned result's request is checked again. An index equal to the list size throws
     * IndexOutOfBoundsException.
     */
    suspend fun proceed(request: LoadRequest): LoadResult {
        val interceptors = pendingItems as ArrayList<RequestInterceptor>
        val index = acquiredCount
        if (index > 0) {
            validateInterceptorChange(request, interceptors[index - 1])
        }
        val interceptor = interceptors[index]
        val next = SynchronizedImageReader(
            lock as LoadRequest,
            interceptors,
            index + 1,
            request,
            extras as ImageSize,
            listener as LoadListener,
            closing
        )
        val result = (interceptor as LoadInterceptor).intercept(next)
        validateInterceptorChange(result.request, interceptor)
        return result
    }

    /**
     * The listener is wrapped in a relay that also holds this reader.
     */
    override fun setOnImageAvailableListener(listener: ImageAvailableListener?, executor: Executor?) {
        synchronized(lock) {
            (delegate as ImageReaderHandle).setOnImageAvailableListener(ListenerRelay(2, this, listener), executor)
        }
    }

    /**
     * Each getter reads the delegate under the lock, so reads never interleave with acquiring,
     * draining or closing.
     */
    override fun getSurface(): Surface? {
        synchronized(lock) {
            return (delegate as ImageReaderHandle).getSurface()
        }
    }

    override fun getWidth(): Int {
        synchronized(lock) {
            return (delegate as ImageReaderHandle).getWidth()
        }
    }

    override fun getHeight(): Int {
        synchronized(lock) {
            return (delegate as ImageReaderHandle).getHeight()
        }
    }

    override fun getFormat(): Int {
        synchronized(lock) {
            return (delegate as ImageReaderHandle).getFormat()
        }
    }

    override fun getMaxImages(): Int {
        synchronized(lock) {
            return (delegate as ImageReaderHandle).getMaxImages()
        }
    }

    /**
     * Releases the surface taken at construction before closing the delegate, both under the lock.
     */
    override fun close() {
        synchronized(lock) {
            (pendingItems as Surface?)?.release()
            (delegate as ImageReaderHandle).close()
        }
    }
}
