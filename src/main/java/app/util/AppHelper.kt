/*
 * Groups small, unrelated callbacks and helpers that implement several library interfaces in one
 * class. Instances differ only by id, and only create() reads it: one id yields the CloseGuard
 * factory and the rest a barcode scanner factory built from the container. The companion holds
 * standalone utilities: a byte-level binary search over a newline-separated sorted table, a shared
 * float cache, OkHttp buffer sizing, ALPN protocol encoding, a runtime check and a web view
 * launcher.
 */
package app.util

import okhttp3.Protocol as C_2
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.camera2.CameraCharacteristics
import android.util.Log
import com.google.gson.internal.ObjectConstructor
import com.belrimex.brireza.ui.WebViewActivity
import java.nio.charset.StandardCharsets
import java.util.ArrayDeque
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import androidx.camera.camera2.internal.Camera2CameraControlImpl
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat
import androidx.camera.camera2.internal.compat.workaround.CameraCharacteristicsProvider
import androidx.camera.camera2.internal.compat.workaround.FlashAvailabilityChecker
import androidx.camera.camera2.internal.compat.workaround.UseTorchAsFlash
import androidx.camera.core.impl.Quirks
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.bumptech.glide.util.pool.FactoryPools
import com.google.android.datatransport.runtime.time.Clock
import com.google.android.gms.dynamite.DynamiteModule
import com.google.android.gms.tasks.OnFailureListener
import com.google.mlkit.common.sdkinternal.Cleaner
import com.google.mlkit.common.sdkinternal.CloseGuard
import com.google.mlkit.common.sdkinternal.ExecutorSelector
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.common.sdkinternal.model.ModelFileHelper
import com.google.mlkit.vision.barcode.internal.BarcodeScannerFactory
import io.grpc.okhttp.OkHttpWritableBuffer
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import okio.Buffer
import standin.compose.ArcSplineTable

/**
 * Shared implementation behind several callback and factory interfaces; [id] selects
 * which component [h] creates.
 */
public class AppHelper : Clock, ComponentFactory<Any>, OnFailureListener, ObjectConstructor<Any>, DynamiteModule.VersionPolicy.IVersions, Downsampler.DecodeCallbacks, Lifecycle, FactoryPools.Resetter<Any> {
    public val id: Int

    public constructor(id: Int) {
        this.id = id
    }

    public constructor(source: Camera2CameraControlImpl, characteristics: CameraCharacteristicsCompat, quirks: Quirks, options: Executor, listener: ScheduledExecutorService) {
        id = 19
        val hardwareLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) as Int?
        hardwareLevel?.toInt()
        UseTorchAsFlash(quirks)
        // The availability check reads each requested key straight from the given characteristics
        // through an anonymous provider.
        FlashAvailabilityChecker.isFlashAvailable(object : CameraCharacteristicsProvider { override fun <T> get(key: CameraCharacteristics.Key<T>): T? = characteristics.get(key) })
    }

    public override fun onFailure(e: Exception) {
        // Logs the failure under the OptionalModuleUtils tag and otherwise ignores it.
        Log.e("OptionalModuleUtils", "Failed to check feature availability", e)
    }

    /**
     * Listeners are started at once and not kept, so removeListener has nothing to undo.
     */
    public override fun addListener(target: LifecycleListener) {
        target.onStart()
    }

    /**
     * Pooled values must be mutable lists; clearing empties them for reuse, and any other type
     * throws ClassCastException.
     */
    public override fun reset(value: Any) {
        (value as MutableList<*>).clear()
    }

    /**
     * Reports the module's locally bundled version; zzb below passes the other version query and
     * its flag through unchanged.
     */
    public override fun zza(context: Context, name: String): Int {
        return DynamiteModule.getLocalVersion(context, name)
    }

    public override fun removeListener(target: LifecycleListener) {}

    public override fun zzb(context: Context, name: String, flag: Boolean): Int {
        return DynamiteModule.zza(context, name, flag)
    }

    public override fun onDecodeComplete(info: BitmapPool, bitmap: Bitmap) {}

    public override fun create(container: ComponentContainer): Any {
        // Only id 8 yields the CloseGuard factory; every other id, including 19, builds the
        // barcode scanner factory from three
        // components taken from the container.
        when (id) {
            8 -> {
                val cleaner = container.get(Cleaner::class.java)
                return CloseGuard.Factory(cleaner)
            }
            else -> {
                val first = container.get(ModelFileHelper::class.java)
                val second = container.get(ExecutorSelector::class.java)
                val third = container.get(MlKitContext::class.java)
                return BarcodeScannerFactory(first, second, third)
            }
        }
    }

    /**
     * Wall-clock time in milliseconds, so it can move backwards if the system clock is changed.
     */
    public override fun getTime(): Long {
        return System.currentTimeMillis()
    }

    public override fun onObtainBounds() {}

    /**
     * Builds a fresh, empty ArrayDeque on every call.
     */
    public override fun construct(): Any {
        return ArrayDeque<Any>()
    }

    public companion object {
        /**
         * Searches the newline-separated, sorted [bytes] for the entry equal to the labels
         * from [labelIndex] on, joined by dots.
         */
        @JvmStatic
        public fun binarySearch(bytes: ByteArray, labels: Array<ByteArray>, labelIndex: Int): String? {
            // low and high are byte offsets, not entry indexes; the range narrows until an entry
            // matches, or it empties and null is returned.
            var low = 0
            var high = bytes.size
            // Example: for table "a.b\nc\n" and labels [a, b] from index 0, midpoint 3 is a
            // newline, so the entry is "c" and 'a' < 'c' sets high to 3; midpoint 1 then backs up
            // to -1, the entry is "a.b", all three bytes match with nothing left on either side,
            // and "a.b" is returned.
            while (low < high) {
                // Back up to the newline before the entry that contains the midpoint.
                var newlineIndex = (low + high) / 2
                // Stops at -1 when the midpoint lies in the first entry, so start becomes 0.
                while (newlineIndex > -1 && bytes[newlineIndex].toInt() != 10) {
                    newlineIndex--
                }
                val start = newlineIndex + 1
                var offset = 1
                var end = start + offset
                // Scans forward to the entry's closing newline, which requires the table to end
                // with a newline byte.
                while (bytes[end].toInt() != 10) {
                    offset++
                    end = start + offset
                }
                val entryLength = end - start
                var currentLabel = labelIndex
                var expectDot = false
                var labelByteIndex = 0
                var entryByteIndex = 0
                var compareResult: Int
                // Walks the joined key byte by byte, comparing bytes as unsigned values; between
                // labels expectDot injects a '.' and labelByteIndex is set to -1 so the increment
                // after the dot lands on 0.
                while (true) {
                    val labelByte: Int
                    if (expectDot) {
                        labelByte = 46 // '.'
                        expectDot = false
                    } else {
                        labelByte = labels[currentLabel][labelByteIndex].toInt() and 0xff
                    }
                    compareResult = labelByte - (bytes[start + entryByteIndex].toInt() and 0xff)
                    if (compareResult != 0) {
                        break
                    }
                    entryByteIndex++
                    labelByteIndex++
                    if (entryByteIndex == entryLength) {
                        break
                    }
                    if (labels[currentLabel].size != labelByteIndex) {
                        continue
                    }
                    if (currentLabel == labels.size - 1) {
                        break
                    }
                    currentLabel++
                    expectDot = true
                    labelByteIndex = -1
                }
                // A negative result means the key sorts before this entry, so high drops to its
                // newline; a positive one moves low past it. On a tie the remaining byte counts
                // decide: equal counts return the entry, a longer key moves right and a shorter
                // one moves left.
                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        low = end + 1
                        continue
                    }
                    val entryBytesLeft = entryLength - entryByteIndex
                    var labelBytesLeft = labels[currentLabel].size - labelByteIndex
                    for (index in currentLabel + 1 until labels.size) {
                        labelBytesLeft += labels[index].size
                    }
                    if (labelBytesLeft >= entryBytesLeft) {
                        if (labelBytesLeft <= entryBytesLeft) {
                            return String(bytes, start, entryLength, StandardCharsets.UTF_8)
                        }
                        low = end + 1
                        continue
                    }
                }
                high = newlineIndex
            }
            return null
        }

        @JvmStatic
        public fun getFloatCache(): FloatArray {
            // Returns the 91-slot array kept in ArcSplineTable.ourPercent, creating and storing it
            // on the first call so later calls share it.
            var cache: FloatArray? = ArcSplineTable.ourPercent
            if (cache == null) {
                cache = FloatArray(91)
                ArcSplineTable.ourPercent = cache
            }
            return cache
        }

        @JvmStatic
        public fun withBufferSize(size: Int): OkHttpWritableBuffer {
            // Clamps the requested size to 4096–1048576 bytes: 100 becomes 4096 and 2000000
            // becomes 1048576.
            val clampedSize = Math.min(1048576, Math.max(4096, size))
            return OkHttpWritableBuffer(Buffer(), clampedSize)
        }

        @JvmStatic
        public fun alpnProtocolNames(protocols: List<C_2>): ArrayList<String> {
            val filtered = ArrayList<C_2>()
            for (protocol in protocols) {
                // HTTP/1.0 is dropped; the rest keep their input order and are named by
                // Protocol.toString, such as "h2".
                if (protocol != C_2.HTTP_1_0) {
                    filtered.add(protocol)
                }
            }
            val names = ArrayList<String>(filtered.size)
            for (protocol in filtered) {
                names.add(protocol.toString())
            }
            return names
        }

        /** Encodes each protocol name prefixed by its length. */
        @JvmStatic
        public fun concatLengthPrefixed(protocols: List<C_2>): ByteArray {
            val buffer = Buffer()
            for (name in alpnProtocolNames(protocols)) {
                // The prefix is one byte holding the name's char count, which equals its UTF-8
                // byte length for ASCII names; [HTTP_1_1, HTTP_2] encodes as 8 "http/1.1" 2 "h2".
                buffer.writeByte(name.length)
                buffer.writeUtf8(name)
            }
            // Reading the whole size drains the buffer into the returned array.
            return buffer.readByteArray(buffer.size)
        }

        @JvmStatic
        public fun isAndroid(): Boolean {
            // Android runtimes, ART included, report "Dalvik" as java.vm.name.
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        @JvmStatic
        public fun openWebViewActivity(context: Context, url: String, title: String?) {
            // The url and optional title travel as extras, with action_button always false.
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("action_button", false)
            context.startActivity(intent)
        }
    }
}
