/*
 * A holder that keeps one untyped `value` and an integer `kind` tag, and implements many unrelated
 * callback, factory and mapping interfaces. The constructor chosen fixes `kind` and the runtime
 * type of `value`: for example a priority EnumMap (25), an Int list used as a heap (19), a
 * notification Bundle (7) or a class-name keyed injector map (10). Most instance methods cast
 * `value` to the one type they need, so a caller may only call the methods that match the held
 * value; any other call fails with ClassCastException. Only `toString` and `build` branch on
 * `kind`. Companion helpers parse the priority string format and read camera and notification
 * data.
 */
package app.holder

import accessibility.ViewCommand
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.DynamicRangeProfiles
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.viewpager2.widget.ViewPager2
import auth.RefreshAuthBlock
import camera.CameraQuirks
import capture.SessionController
import capture.SessionStates
import characteristics.CameraCharacteristicsSource
import checks.NullChecks
import concurrency.BlockingRunner
import connection.ConnectionHolder
import dagger.android.DispatchingAndroidInjector
import datastore.Store
import datastore.StoreImpl
import dynamicrange.DynamicRangeDefaults
import dynamicrange.DynamicRangeProfilesImpl
import encoding.ByteEncoding
import errors.Errors
import events.EventListener
import com.google.common.collect.ImmutableMap
import fetch.ResourceFetcher
import fetch.UriStreamFetcher
import flow.DataFlow
import futures.ResultCallback
import http.HttpAuthenticator
import Lb.HttpRequest
import Lb.HttpResponse
import http.HttpRoute
import javax.inject.Provider as InstanceProvider
import dagger.android.AndroidInjector as Injector
import dagger.android.AndroidInjector.Factory as InjectorFactory
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Collections
import java.util.EnumMap
import java.util.MissingFormatArgumentException
import java.util.concurrent.CancellationException
import keymapping.BaseKeyMapping
import keymapping.KeyCodes
import keymapping.KeyCommandMapping
import keys.KeyValue
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import listeners.CompletionListener
import loader.ContextLoader
import loader.LoaderFactory
import loader.LoaderRegistry
import loader.ResourceLoader
import loader.UriFetcherFactory
import loader.UriResourceLoader
import logging.Logger
import maps.MapBinder
import measurement.MultiKey
import measurement.MultiValue
import measurement.UploadCallback
import measurement.UploadScheduler
import options.KeyUpdater
import org.json.JSONArray
import org.json.JSONException
import pager.AccessibilityPageProvider
import prefs.UpdateTransform
import rpc.RequestHeaders
import stream.ClientStream
import stream.FrameWriter
import support.Conditions
import support.KeyConversions
import tasks.TaskResult
import text.Strings
import tracing.Tracer
import util.CollectionUtils2
import viewbinding.LayoutBinding

class MultiHolder : HolderContract, EventListener, LoaderFactory, UriFetcherFactory, KeyCommandMapping, KeyUpdater,
    CompletionListener, Injector<Any>, HttpAuthenticator, ViewCommand, LayoutBinding, Store, ResultCallback,
    UploadCallback {
    /**
     * Tag set by the constructor; `toString` reads 23 and 25, and `build` reads 4.
     */
    @JvmField val kind: Int
    /**
     * The only state; its runtime type decides which methods can be called without a cast failure.
     */
    @JvmField var value: Any? = null

    /**
     * `flag` is not read, and `value` stays null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * Default value per kind: 19 gets an empty list for the heap methods, 25 gets an empty EnumMap
     * for the priority methods, and any other kind gets an 8-byte ByteBuffer that `update` reuses
     * as scratch space for a long.
     */
    constructor(kind: Int) {
        this.kind = kind
        this.value = when (kind) {
            19 -> ArrayList<Int>()
            25 -> EnumMap<MultiKey, MultiValue>(MultiKey::class.java)
            else -> ByteBuffer.allocate(8)
        }
    }

    /**
     * Copies the caller's map, so later changes to that map are not seen here.
     */
    constructor(value: EnumMap<MultiKey, MultiValue>) {
        this.kind = 25
        val copy = EnumMap<MultiKey, MultiValue>(MultiKey::class.java)
        this.value = copy
        copy.putAll(value)
    }

    constructor(binder: MapBinder) {
        this.kind = 17
        NullChecks.checkNotNull(binder)
        this.value = binder
    }

    /**
     * `name` is not read.
     */
    constructor(scheduler: UploadScheduler, name: String?) {
        this.kind = 27
        this.value = scheduler
    }

    /**
     * Flattens the headers into [name0, value0, name1, value1, ...], which `toString` for kind 23
     * reads back in pairs; `marker` is not read.
     */
    constructor(quirks: okhttp3.Headers, marker: Byte) {
        this.kind = 23
        val entries = quirks.flatMap { listOf(it.first, it.second) }
        this.value = entries.toTypedArray()
    }

    constructor(quirks: CameraQuirks) {
        this.kind = 24
        this.value = quirks.get(CaptureSessionOnClosedNotCalledQuirk::class.java)
    }

    /**
     * Stores a copy, so `getValue` and `putAll` read a snapshot that later edits to the caller's
     * Bundle cannot touch.
     */
    constructor(value: Bundle) {
        this.kind = 7
        this.value = Bundle(value)
    }

    /**
     * Re-keys the map by `Class.name` Strings, the same key form that `inject` looks up with
     * `instance.javaClass.name`; an empty input keeps the empty ImmutableMap.
     */
    constructor(value: ImmutableMap<Class<*>, *>) {
        this.kind = 10
        var extras: Map<Any?, Any?> = ImmutableMap.of()

        if (!value.isEmpty()) {
            val allExtras = LinkedHashMap<Any?, Any?>(value.size)
            allExtras.putAll(extras)

            // The entry set is built once and cached by the source map, so later conversions
            // reuse it.
            val entryView = value.entries
            // Keys are stored under the class name
            for (entry in entryView as Iterable<Map.Entry<*, *>>) {
                allExtras[(entry.key as Class<*>).name] = entry.value
            }

            // The read-only wrapper stops callers of `value` from changing the bindings.
            extras = Collections.unmodifiableMap(allExtras)
        }

        this.value = extras
    }

    companion object {
        @JvmStatic
        fun fromString(serialized: String): MultiHolder {
            val map: EnumMap<MultiKey, MultiValue> =
                EnumMap<MultiKey, MultiValue>(MultiKey::class.java)

            // Too-short or unmarked input yields an empty kind 25 holder; the length check also
            // guarantees that `get(i++)` stays in range for every key.
            if (serialized.length < MultiKey.values().size + 1 || serialized.get(0) != '1') {
                return MultiHolder(25)
            }

            var i = 1
            for (key in MultiKey.values()) {
                val codeChar = serialized.get(i++)
                var value = MultiValue.UNSET
                // A code char that matches no MultiValue leaves the key as UNSET.
                for (v in MultiValue.values()) {
                    if (v.code == codeChar) {
                        value = v
                        break
                    }
                }
                map[key] = value
            }

            return MultiHolder(map)
        }

        @JvmStatic
        fun fromCameraCharacteristics(h: CameraCharacteristicsSource): MultiHolder {
            var dynamicRangesCompat: MultiHolder? = null
            if (Build.VERSION.SDK_INT >= 33) {
                val profiles =
                    h.get(
                        CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES
                    ) as DynamicRangeProfiles?

                if (profiles != null) {
                    Conditions.checkArgument(
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.",
                        android.os.Build.VERSION.SDK_INT >= 33
                    )
                    dynamicRangesCompat =
                        MultiHolder(
                            DynamicRangeProfilesImpl(profiles),
                            21
                        )
                }
            }

            return dynamicRangesCompat ?: DynamicRangeDefaults.fallback
        }

        @JvmStatic
        fun isEncrypted(res: Bundle): Boolean {
            // Treats the message as encrypted when "1" is stored under either the short "gcm.n.e"
            // key or its long "gcm.notification.e" form.
            return "1" == res.getString("gcm.n.e") ||
                "1" == res.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        @JvmStatic
        fun stripNotificationPrefix(key: String): String {
            // Drops the 6-character "gcm.n." prefix, so "gcm.n.title" becomes "title"; other keys
            // are returned unchanged; used for log text.
            return if (key.startsWith(prefix = "gcm.n.")) key.substring(startIndex = 6) else key
        }
    }

    /**
     * Needs a kind 25 map; -20 and 0 both map to API, and any unlisted code, e.g. 10, stores
     * UNSET.
     */
    fun setPriorityFromCode(key: MultiKey, codeValue: Int) {
        val value = when (codeValue) {
            -30 -> MultiValue.TCF
            -20 -> MultiValue.API
            -10 -> MultiValue.MANIFEST
            0 -> MultiValue.API
            30 -> MultiValue.INITIALIZATION
            else -> MultiValue.UNSET
        }

        (this.value as EnumMap<MultiKey, MultiValue>)[key] = value
    }

    fun setPriority(key: MultiKey, value: MultiValue) {
        (this.value as EnumMap<MultiKey, MultiValue>)[key] = value
    }

    /**
     * Only status, error and body reach the scheduler, always with `true`; `url` and `headers` are
     * dropped.
     */
    override fun onRequestComplete(url: String?, status: Int, error: IOException?, body: ByteArray?, headers: Map<*, *>?) {
        (value as UploadScheduler).onUploadFinished(true, status, error, body)
    }

    /**
     * Wraps the transform and passes the caller's continuation straight to StoreImpl, so the
     * caller resumes with whatever the store's update produces.
     */
    override fun updateData(transform: Function2<*, *, *>, continuation: Continuation<Any?>): Any? {
        val block = UpdateTransform(transform, null)
        return (value as StoreImpl).updateData(block, continuation)
    }

    override fun onSuccess(result: Any?) {
        // Nothing to do on success
    }

    /**
     * Signals the connection listener whatever the task result was.
     */
    override fun onComplete(result: TaskResult?) {
        (value as ConnectionHolder).listener.signal()
    }

    override fun buildFetcher(uri: Uri): ResourceFetcher {
        return UriStreamFetcher(1, uri, value as ContentResolver)
    }

    /**
     * Feeds the digest the key bytes and then the long as 8 big-endian bytes (ByteBuffer's default
     * order); option 1L adds 00 00 00 00 00 00 00 01. `option` must be a Long.
     */
    override fun update(keyBytes: ByteArray, option: Any?, digest: MessageDigest) {
        val number = option as Long
        digest.update(keyBytes)
        // The shared buffer is rewound and filled under its own lock; without the rewind, a second
        // `putLong` would start at position 8 and overflow, and without the lock, concurrent
        // callers could mix their bytes.
        synchronized(value as ByteBuffer) {
            ((value as ByteBuffer) as Buffer).position(0)
            digest.update((value as ByteBuffer).putLong(number).array())
        }
    }

    /**
     * Looks up the provider by the instance's runtime class name in the kind 10 map; exact class
     * only, with no fallback to supertypes.
     */
    override fun inject(instance: Any) {
        val name = instance.javaClass.name
        val map = value as Map<String?, Any?>
        val provider = map[name] as InstanceProvider<*>?
        if (provider == null) {
            // On a miss, walks the superclass chain only to build a more helpful error message
            // that lists supertypes which do have bindings.
            val boundSupertypes = ArrayList<String?>()
            var cls: Class<*>? = instance.javaClass
            while (cls != null) {
                if (map.containsKey(cls.canonicalName)) {
                    boundSupertypes.add(cls.canonicalName)
                }
                cls = cls.superclass
            }
            val message = if (boundSupertypes.isEmpty()) {
                Strings.concat("No injector factory bound for Class<", instance.javaClass.canonicalName, ">")
            } else {
                String.format(
                    "No injector factory bound for Class<%1\$s>. Injector factories were bound for supertypes of %1\$s: %2\$s. Did you mean to bind an injector factory for the subtype?",
                    instance.javaClass.canonicalName,
                    boundSupertypes
                )
            }
            throw IllegalArgumentException(message)
        }
        val factory = provider.get() as InjectorFactory<Any>
        // A ClassCastException from `create` or `inject` means the bound factory was for another
        // type; it is rethrown as IllegalArgumentException naming that factory.
        try {
            val injector = factory.create(instance)
            val factoryClass = factory.javaClass
            if (injector == null) {
                val message = "%s.create(I) should not return null.".replace("%s", factoryClass.canonicalName)
                throw NullPointerException(message)
            }
            injector.inject(instance)
        } catch (e: ClassCastException) {
            val message = factory.javaClass.canonicalName + " does not implement AndroidInjector.Factory<" +
                instance.javaClass.canonicalName + ">"
            throw IllegalArgumentException(message, e)
        }
    }

    override fun data(): DataFlow {
        return (value as StoreImpl).dataFlow
    }

    // Maps modifier and key combinations to command codes; 0 falls back to the delegate mapping
    override fun map(event: KeyEvent): Int {
        val shiftPressed = event.isShiftPressed
        var command = 0
        // Shift+Ctrl is tested before Ctrl alone, so Ctrl+Shift+Left gives 35 while Ctrl+Left
        // gives 4; Alt only counts when neither Ctrl nor Shift is held.
        if (shiftPressed && event.isCtrlPressed) {
            val key = KeyConversions.keyOf(event.keyCode)
            if (KeyValue.isSame(key, KeyCodes.directionLeft)) {
                command = 35
            } else if (KeyValue.isSame(key, KeyCodes.directionRight)) {
                command = 36
            } else if (KeyValue.isSame(key, KeyCodes.directionUp)) {
                command = 38
            } else if (KeyValue.isSame(key, KeyCodes.directionDown)) {
                command = 37
            }
        } else if (event.isCtrlPressed) {
            val key = KeyConversions.keyOf(event.keyCode)
            if (KeyValue.isSame(key, KeyCodes.directionLeft)) {
                command = 4
            } else if (KeyValue.isSame(key, KeyCodes.directionRight)) {
                command = 3
            } else if (KeyValue.isSame(key, KeyCodes.directionUp)) {
                command = 6
            } else if (KeyValue.isSame(key, KeyCodes.directionDown)) {
                command = 5
            } else if (KeyValue.isSame(key, KeyCodes.keyH)) {
                command = 20
            } else if (KeyValue.isSame(key, KeyCodes.delete)) {
                command = 23
            } else if (KeyValue.isSame(key, KeyCodes.backspace)) {
                command = 22
            } else if (KeyValue.isSame(key, KeyCodes.backslash)) {
                command = 43
            }
        } else if (event.isShiftPressed) {
            val key = KeyConversions.keyOf(event.keyCode)
            if (KeyValue.isSame(key, KeyCodes.moveHome)) {
                command = 41
            } else if (KeyValue.isSame(key, KeyCodes.moveEnd)) {
                command = 42
            }
        } else if (event.isAltPressed) {
            val key = KeyConversions.keyOf(event.keyCode)
            if (KeyValue.isSame(key, KeyCodes.backspace)) {
                command = 24
            } else if (KeyValue.isSame(key, KeyCodes.delete)) {
                command = 25
            }
        }
        // Any unmatched combination, e.g. Shift+A or Ctrl+Q, is left to the wrapped
        // BaseKeyMapping.
        return if (command == 0) (value as BaseKeyMapping).map(event) else command
    }

    override fun build(registry: LoaderRegistry): ResourceLoader {
        // Kind 4 loads through the held Context; every other kind uses a UriResourceLoader given
        // this holder.
        return when (kind) {
            4 -> ContextLoader(value as Context, 0)
            else -> UriResourceLoader(this)
        }
    }

    override fun authenticate(route: HttpRoute?, response: HttpResponse): HttpRequest? {
        val block = RefreshAuthBlock(this, response)
        // Runs the refresh block through `BlockingRunner.run` with an empty coroutine context and
        // returns the request it yields, or null.
        return BlockingRunner.run(EmptyCoroutineContext, block) as HttpRequest?
    }

    // Heap ordered with the largest value at index 0
    fun addToHeap(item: Int) {
        val self = this.value as MutableList<Int>
        // Skips an item equal to the root or the last element; equal values elsewhere in the list
        // are still inserted.
        if (self.isNotEmpty() && (self[0] == item || self[self.size - 1] == item)) {
            return
        }
        var k = self.size
        self.add(k, item)

        while (k > 0) {
            // The parent of slot k is ((k + 1) >>> 1) - 1, i.e. (k - 1) / 2; for k = 4 that is 2 -
            // 1 = 1.
            val p = ((k + 1).ushr(1)) - 1
            val e = self[p]
            // Sift-up: smaller parents move down into the hole until the parent is at least the
            // item. Adding 8 to [9,5,7]: k=3, parent 5 moves to slot 3, k=1; parent 9 stops it,
            // giving [9,8,7,5].
            if (item <= e) {
                break
            }
            self[k] = e
            k = p
        }

        self[k] = item
    }

    /**
     * Moves the provider's host pager back one page with animation, using the index read from the
     * `view` argument. It returns true even when input is disabled and nothing moves.
     */
    override fun perform(view: View): Boolean {
        val item = (view as ViewPager2).currentItem - 1
        val pager = (value as AccessibilityPageProvider).host as ViewPager2
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(item, true)
        }
        return true
    }

    override fun root(): View {
        return value as LinearLayout
    }

    /**
     * Falls back from a missing "gcm.n." key to its "gcm.notification." form; "gcm.n.title" reads
     * "gcm.notification.title" when only that is present. Otherwise it keeps the original key, and
     * getString yields null for an absent key.
     */
    fun getValue(key: String): String? {
        val bundle = value as Bundle
        var ownKey = key
        if (!bundle.containsKey(ownKey) && ownKey.startsWith(prefix = "gcm.n.")) {
            val altKey = if (!ownKey.startsWith(prefix = "gcm.n.")) {
                ownKey
            } else {
                ownKey.replace(oldValue = "gcm.n.", newValue = "gcm.notification.")
            }
            if (bundle.containsKey(altKey)) {
                ownKey = altKey
            }
        }
        return bundle.getString(ownKey)
    }

    fun getBoolean(key: String): Boolean {
        val isTrue = getValue(key)
        // True for "1" or for "true" in any case; null or any other text is false.
        return "1" == isTrue || isTrue.toBoolean()
    }

    fun getInteger(key: String): Int? {
        val integerStr = getValue(key)
        // A missing or empty value gives null; text that is not an int, e.g. "1.5", is logged and
        // also gives null.
        if (!TextUtils.isEmpty(integerStr)) {
            try {
                return integerStr!!.toInt()
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + stripNotificationPrefix(key) + "(" + integerStr + ") into an int"
                )
            }
        }
        return null
    }

    fun getJsonArray(key: String): JSONArray? {
        val arrayStr = getValue(key)
        // A missing or empty value gives null, as does malformed JSON after a warning is logged.
        if (!TextUtils.isEmpty(arrayStr)) {
            try {
                return JSONArray(arrayStr)
            } catch (e: JSONException) {
                Log.w(
                    "NotificationParams",
                    "Malformed JSON for key " + stripNotificationPrefix(key) + ": " + arrayStr + ", falling back to default"
                )
            }
        }
        return null
    }

    /**
     * Resolution order: the literal value under `key`; otherwise the string resource named by
     * `key_loc_key` in `packageName`, formatted with the `key_loc_args` JSON array. For
     * "gcm.n.body" with loc key "greeting" and args ["5"], this returns the "greeting" string
     * formatted with "5".
     */
    fun getLocalizedString(res: Resources, packageName: String, key: String): String? {
        var value = getValue(key)
        if (!TextUtils.isEmpty(value)) {
            return value
        }
        val locKey = getValue("${key}_loc_key")
        if (TextUtils.isEmpty(locKey)) {
            return null
        }
        val resId = res.getIdentifier(locKey, "string", packageName)
        // `getIdentifier` returns 0 when no such string resource exists, so the caller gets null.
        if (resId == 0) {
            Log.w(
                "NotificationParams",
                stripNotificationPrefix("${key}_loc_key") + " resource not found: " + key + " Default value will be used."
            )
            return null
        }
        val argsJsonArray = getJsonArray("${key}_loc_args")
        val args =
            if (argsJsonArray == null) {
                null
            } else {
                // `optString` turns every element, numbers included, into its string form for the
                // format call.
                Array(argsJsonArray.length()) { i -> argsJsonArray.optString(i) }
            }
        if (args == null) {
            val localString: String = res.getString(resId)
            value = localString
        } else {
            try {
                value = res.getString(resId, *args)
            } catch (mfa: MissingFormatArgumentException) {
                Log.w(
                    "NotificationParams",
                    "Missing format argument for " +
                            stripNotificationPrefix(key) +
                            ": " +
                            args.contentToString() +
                            " Default value will be used.",
                    mfa
                )
                value = null
            }
        }
        return value
    }

    override fun toString(): String {
        when (kind) {
            23 -> {
                val builder = StringBuilder()
                val items = value as Array<String?>
                // Integer division drops an unpaired trailing element; each pair prints as "name:
                // value" on its own line.
                val pairs = items.size / 2
                for (index in 0 until pairs) {
                    var position = index * 2
                    var entryValue: String? = null
                    builder.append(if (position >= 0 && position < items.size) items[position] else null)
                    builder.append(": ")
                    if (++position >= 0 && position < items.size) {
                        entryValue = items[position]
                    }
                    builder.append(entryValue)
                    builder.append("\n")
                }
                return builder.toString()
            }
            25 -> {
                val builder = StringBuilder("1")
                for (key in MultiKey.values()) {
                    var source = (value as EnumMap<MultiKey, MultiValue>)[key]
                    // Keys never set are written as the UNSET code, so the output always has 1 +
                    // MultiKey count chars and round-trips through `fromString`.
                    if (source == null) {
                        source = MultiValue.UNSET
                    }
                    builder.append(source.code)
                }
                return builder.toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Returns a copy that keeps only "from" and keys starting with "google.c.a."; the held Bundle
     * is left unchanged.
     */
    fun putAll(): Bundle {
        val bundle = this.value as Bundle
        val copy = Bundle(bundle)

        // Iterates the original key set while removing from the copy, so the set being iterated is
        // never modified.
        for (s in bundle.keySet()) {
            if (!s.startsWith("google.c.a.") && s != "from") {
                copy.remove(s)
            }
        }

        return copy
    }

    /**
     * Removes the value at index 0, the largest under the heap order, along with any equal values
     * that rise to the root after it, and returns that value.
     */
    fun removeMin(): Int {
        val self = this.value as MutableList<Int>
        if (self.size <= 0) {
            Errors.noSuchElement("Set is empty")
            throw NullPointerException()
        }

        val s = self[0]

        while (self.isNotEmpty() && self[0] == s) {
            // Moves the last element into the root and drops the last slot; with one element left,
            // it overwrites itself and the list becomes empty.
            self[0] = CollectionUtils2.last(self)

            self.removeAt(self.size - 1)
            val size = self.size
            // Slots at index `half` and above have no children, so sifting stops there.
            val half = self.size.ushr(1)
            var pos = 0

            // Sift the moved element down towards the larger child
            while (pos < half) {
                val x = self[pos]
                // Children of pos are l = 2pos+1 and r = 2pos+2; for pos 1 these are 3 and 4.
                val r = (pos + 1).shl(1)
                val l = r - 1
                val e1 = self[l]

                if (r < size) {
                    val e2 = self[r]
                    // Swaps with the larger child only if that child exceeds x. For [9,8,7,5],
                    // removing 9 gives [5,8,7]; 8 beats 7 and 5, so the result is [8,5,7] and 9 is
                    // returned.
                    if (e2 > e1) {
                        if (e2 > x) {
                            self[pos] = e2
                            self[r] = x
                            pos = r
                            continue
                        }
                        break
                    }
                }
                if (e1 <= x) {
                    break
                }
                self[pos] = e1
                self[l] = x
                pos = l
            }
        }
        return s
    }

    override fun onError(throwable: Throwable) {
        val self = value as SessionController

        // The opener is stopped under the controller's lock whatever the state, so a failed open
        // cannot race other state changes.
        synchronized(self.lock) {
            self.opener.stop()
            val state: Int = SessionStates.ordinalOf(self.state)
            if (state == 3 || state == 5 || state == 6) {
                // Only in state ordinals 3, 5 or 6, and only for a non-cancellation error, is the
                // failure logged and the session closed; a cancellation leaves the state as it is.
                if (throwable !is CancellationException) {
                    Logger.error(
                        "CaptureSession",
                        "Opening session with fail " + SessionStates.nameOf(self.state),
                        throwable
                    )
                    self.finishClose()
                }
            }
        }
    }

    fun writeHeaders(headers: RequestHeaders, payload: ByteArray?) {
        Tracer.begin()
        try {
            // For method full name "pkg.Svc/Call", the path becomes "/pkg.Svc/Call".
            var path = "/" + ((value as ClientStream).methodDescriptor.fullName as String)
            // A payload switches the stream to GET and travels in the query string, encoded by
            // `ByteEncoding.DEFAULT`, instead of in the body.
            if (payload != null) {
                (value as ClientStream).useGet = true
                path = path + "?" + ByteEncoding.DEFAULT.encode(payload)
            }
            // The stream is started while holding the transport state's lock, so header writes for
            // this stream don't interleave with other users of that state.
            synchronized((value as ClientStream).transportState.lock) {
                FrameWriter.startStream((value as ClientStream).transportState, headers, path)
            }
        } catch (e: Throwable) {
            try {
                // Ends the trace section
                Tracer.impl.javaClass
            } catch (e1: Throwable) {
                // A failure in the cleanup call is attached as suppressed, so the original
                // exception is the one that propagates.
                e.addSuppressed(e1)
            }
            throw e
        }
        // Ends the trace section
        Tracer.impl.javaClass
    }
}
