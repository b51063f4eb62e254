/*
 * Bundles unrelated callbacks into one class: an RxJava error consumer and identity function,
 * no-op Dagger injectors, a Glide GIF encoder, an ML Kit executor factory, a Gson object
 * constructor and a Play services last-location call. Which behaviour runs depends only on the
 * interface a caller uses. Each instance holds only its type, which matters only to construct. The
 * companion adds hex and UTF-8 ByteString helpers.
 */
package app.util2

import okio.ByteString
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Options
import com.google.android.gms.internal.location.zzee
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.util.ByteBufferUtil
import com.airbnb.lottie.value.Keyframe
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.location.LocationFeatures
import com.google.android.gms.internal.location.SafeParcels
import com.google.android.gms.internal.location.StatusCallback
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.components.ComponentFactory
import com.google.gson.internal.LinkedTreeMap
import com.google.mlkit.common.sdkinternal.ExecutorSelector
import com.google.mlkit.common.sdkinternal.MlKitThreadPool
import dagger.MembersInjector
import dagger.android.AndroidInjector
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString
import com.google.android.gms.internal.measurement.E_2
import com.google.android.gms.location.LastLocationRequest
import com.google.gson.internal.ObjectConstructor
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.UrlLoader
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.location.Location
import android.util.Log
import android.view.GestureDetector
import android.view.ViewConfiguration
import androidx.cardview.widget.CardView
import io.reactivex.exceptions.OnErrorNotImplementedException
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.util.TreeSet
import kotlin.math.ceil
import kotlin.text.Charsets
import com.google.android.gms.internal.location.GmsLocationClient
import io.reactivex.plugins.RxJavaPlugins
import com.google.firebase.components.ComponentContainer

class MultiRoleHandler : Consumer<Any?>, Function<Any?, Any?>, MembersInjector<Any?>, ResourceEncoder<GifDrawable>, Option.CacheKeyUpdater<Any?>, AndroidInjector<Any?>, ComponentFactory<Any?>, ObjectConstructor<Any?>, RemoteCall<Any?, Any?> {
    /**
     * Fixes type at 5, so construct on such an instance returns a LinkedTreeMap.
     */
    constructor(context: Context, c: Any?) {
        type = 5
        val viewConfiguration = ViewConfiguration.get(context)
        val touchSlop = viewConfiguration.scaledTouchSlop
        GestureDetector(context, GestureDetector.SimpleOnGestureListener())
    }

    val type: Int

    constructor(type: Int) {
        this.type = type
    }

    /**
     * Hands the value to RxJavaPlugins' global error handler inside
     * OnErrorNotImplementedException; anything other than a non-null Throwable fails the cast and
     * throws here.
     */
    override fun accept(e: Any?) {
     RxJavaPlugins.onError(OnErrorNotImplementedException(e as Throwable))
    }

    override fun apply(value: Any): Any? {
        return value
    }

    override fun injectMembers(memberInstance: Any?) {}

    fun c(key: Key?, writer: DiskCache.Writer?) {
    }

    fun d(): Float {
        return 1.0f
    }

    /**
     * Writes the GIF's raw bytes straight to the cache file and returns true; on IOException it
     * returns false.
     */
    override fun encode(resource: Resource<GifDrawable>, file: File, options: Options): Boolean {
        val drawable = (resource as Resource<*>).get() as GifDrawable
        var success = false
        try {
            // asReadOnlyBuffer gives a view with its own position, so writing the file leaves the
            // drawable's buffer position unmoved.
            ByteBufferUtil.toFile(drawable.buffer.asReadOnlyBuffer(), file)
            success = true
        } catch (ioException: IOException) {
            // The warning is logged only when the tag is loggable at level 5; otherwise the false
            // result is the only sign of failure.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", ioException)
            }
        }

        return success
    }

    /**
     * Doing nothing means an option with this updater adds no bytes to Glide's cache-key digest.
     */
    override fun update(data: ByteArray, value: Any, digest: MessageDigest) {
    }

    override fun inject(value: Any?) {
    }

    override fun create(container: ComponentContainer): Any? {
        return ExecutorSelector(container.getProvider(MlKitThreadPool::class.java))
    }

    fun i(x: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    fun isEmpty(): Boolean {
        return true
    }

    /**
     * Builds a UrlLoader over whatever GlideUrl-to-InputStream loader the factory supplies.
     */
    fun j(factory: MultiModelLoaderFactory): ModelLoader<*, *> {
        return UrlLoader(factory.build(GlideUrl::class.java, InputStream::class.java))
    }

    /**
     * For example, type 11 yields an empty TreeSet, while the companion's sixteen instance and
     * Context-built instances yield an empty LinkedTreeMap.
     */
    override fun construct(): Any? {
        return when (type) {
            11 -> TreeSet<Any?>()

            else ->  LinkedTreeMap<Any?, Any?>(true)
        }
    }

    /**
     * SOURCE matches encode, which writes the original GIF data.
     */
    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        return EncodeStrategy.SOURCE
    }

    fun l(): Float {
        return 0.0f
    }

    fun m(): Keyframe<*> = throw IllegalStateException("not implemented")

    fun n(x: Float): Boolean {
        return false
    }

    fun o(key: Key?): File? {
        return null
    }

    /**
     * Completes the task with the last known location, picking one of three service calls by the
     * features the client reports, checked in the order shown. A p0 that is not a
     * GmsLocationClient, or a p1 that is not a TaskCompletionSource, fails the cast.
     */
    override fun accept(p0: Any, p1: Any) {
        val taskCompletionSource = p1 as TaskCompletionSource<Location?>
        val client = p0 as GmsLocationClient
        val request = LastLocationRequest(Long.MAX_VALUE, 0, false, null)
        // Both feature branches send one-way, so the task is left to the StatusCallback that wraps
        // it; the first branch parcels the callback inside a second object, while the second sends
        // it as a raw binder.
        if (client.hasFeature(LocationFeatures.LAST_LOCATION_WITH_CALLBACK_PARCEL)) {
            val service = client.service
            val callback = StatusCallback(taskCompletionSource)
            val request2 = zzee(4, null, callback, null, null)
            val obtain = service.obtainData()
            SafeParcels.writeTypedObject(obtain, request)
            SafeParcels.writeTypedObject(obtain, request2)
            service.transactOneway(obtain, 90)
        } else if (client.hasFeature(LocationFeatures.LAST_LOCATION_WITH_REQUEST)) {
            val service3 = client.service
            val callback3 = StatusCallback(taskCompletionSource)
            val obtain2 = service3.obtainData()
            SafeParcels.writeTypedObject(obtain2, request)
            obtain2.writeStrongBinder(callback3)
            service3.transactOneway(obtain2, 82)
        } else {
            val service4 = client.service
            // The fallback blocks for a reply and reads a possibly null Location before recycling
            // the parcel, then sets that as the result.
            val reply = service4.transactForReply(service4.obtainData(), 7)
            val location = SafeParcels.readTypedObject(reply, Location.CREATOR) as Location?
            reply.recycle()
            taskCompletionSource.setResult(location)
        }
    }

    companion object {

        @JvmField
        var instance: MultiRoleHandler? = null
        /**
         * Created once with the companion; type 16 falls to the LinkedTreeMap case of construct.
         */
        @JvmField
        val sixteen =  MultiRoleHandler(16)
        @JvmField
        var lastInstance: MultiRoleHandler? = null

        /**
         * Turns each pair of hex characters into one byte, high digit first. For "1f", 1 shl 4 =
         * 16 plus 15 gives 31, and "ff" gives 255, stored as -1.
         */
        @JvmStatic
        fun decodeHex(str: String): ByteString {
            val length: Int = str.length
            // An odd length cannot split into pairs, so it is rejected before any digit is read;
            // bad characters are rejected by hexDigit.
            if (length % 2 != 0) {
                throw IllegalArgumentException("Unexpected hex string: $str".toString())
            } else {
                val result = ByteArray(length / 2)
                var i = 0

                for (j in result.indices) {
                    val high = hexDigit(str[i]) shl 4
                    i++
                    val low = hexDigit(str[i])
                    i++
                    result[j] = (high + low).toByte()
                }

                return result.toByteString()
            }
        }

        @JvmStatic
        fun encodeUtf8(string: String): ByteString {
            val encoding = string.encodeUtf8()
            // okio caches the source string on the byte string
            return encoding
        }

        /** The value of one hex digit, either case; any other character throws. */
        private fun hexDigit(c: Char): Int = when (c) {
            in '0'..'9' -> c - '0'
            in 'a'..'f' -> c - 'a' + 10
            in 'A'..'F' -> c - 'A' + 10
            else -> throw IllegalArgumentException("Unexpected hex digit: $c")
        }
    }

    /**
     * Returns the signatures field of the package info, which can be null, read with flags 64; an
     * unknown package name throws NameNotFoundException.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(
        manager: PackageManager,
        packageName: String
    ): Array<Signature>? {
        return manager.getPackageInfo(packageName, 64).signatures
    }

    /**
     * Only sets maxCardElevation on the given CardView to x, unchanged.
     */
    fun applyCardPadding(tag: CardView, x: Float) {
        // CardView's public maximum elevation does both steps on its package-private background.
        // Rebuild and redraw the background only when x or either CardView flag differs from what
        // it last stored.
        // Without compat padding the insets are zero; otherwise each inset is rounded up, e.g. 4.2
        // becomes 5.
        tag.maxCardElevation = x
    }
}
