package app.util

import Lb.C_2
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.camera2.CameraCharacteristics
import android.util.Log
import com.google.gson.internal.n_2
import com.belrimex.brireza.ui.WebViewActivity
import java.nio.charset.StandardCharsets
import java.util.ArrayDeque
import u.O_2

/**
 * Shared implementation behind several callback and factory interfaces; [id] selects
 * which component [h] creates.
 */
public class AppHelper : N4.a_2, C6.e_2, D5.f_2, n_2, g5.b_2, l4.j_2, r4.c_2, z4.c_2 {
    public val id: Int

    public constructor(id: Int) {
        this.id = id
    }

    /**
     * Fixes id to 19, so h always takes its else branch for objects built this way.
     */
    public constructor(source: u.h_2, characteristics: v.h_2, quirks: D.k0_2, options: F.j_2, listener: F.e_2) {
        id = 19
        val hardwareLevel = characteristics.a(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) as Int?
        hardwareLevel?.toInt()
        n5.u_2(quirks)
        o5.e0_2.b(R8.f_2(characteristics, 23))
    }

    /**
     * Only logs the failure; the exception is not rethrown.
     */
    public override fun K(e: Exception) {
        Log.e("OptionalModuleUtils", "Failed to check feature availability", e)
    }

    public override fun a(target: r4.d_2) {
        target.b()
    }

    /**
     * value must be a MutableList, otherwise the cast throws ClassCastException.
     */
    public override fun b(value: Any?) {
        (value as MutableList<*>).clear()
    }

    public override fun c(context: Context, name: String): Int {
        return g5.d_2.a(context, name)
    }

    public override fun d(target: r4.d_2) {}

    public override fun e(context: Context, name: String, flag: Boolean): Int {
        return g5.d_2.d(context, name, flag)
    }

    public override fun f(bitmap: Bitmap, info: f4.a_2) {}

    public override fun h(container: O_2): Any {
        // Only id 8 yields b8.b_2; every other id, including 19, builds h8.c_2 from three
        // components taken from the container.
        when (id) {
            8 -> {
                container.a(b8.a_2::class.java) as b8.a_2
                return b8.b_2()
            }
            else -> {
                val first = container.a(h8.e_2::class.java) as h8.e_2
                val second = container.a(b8.d_2::class.java) as b8.d_2
                val third = container.a(b8.f_2::class.java) as b8.f_2
                return h8.c_2(first, second, third)
            }
        }
    }

    public override fun i(): Long {
        return System.currentTimeMillis()
    }

    public override fun j() {}

    /**
     * Returns a new, empty deque on every call.
     */
    public override fun v(): Any {
        return ArrayDeque<Any>()
    }

    public companion object {
        /**
         * Searches the newline-separated, sorted [bytes] for the entry equal to the labels
         * from [labelIndex] on, joined by dots.
         */
        @JvmStatic
        public fun binarySearch(bytes: ByteArray, labels: Array<ByteArray>, labelIndex: Int): String? {
            var low = 0
            var high = bytes.size
            while (low < high) {
                // Back up to the newline before the entry that contains the midpoint.
                var newlineIndex = (low + high) / 2
                // Stops at -1 for the first entry, so start becomes 0. The data must end with a
                // newline, or the forward scan below runs past the array.
                while (newlineIndex > -1 && bytes[newlineIndex].toInt() != 10) {
                    newlineIndex--
                }
                val start = newlineIndex + 1
                // Starts one byte past start, so each entry is assumed to hold at least one byte.
                var offset = 1
                var end = start + offset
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
                while (true) {
                    val labelByte: Int
                    if (expectDot) {
                        labelByte = 46 // '.'
                        expectDot = false
                    } else {
                        // Bytes are compared unsigned, so the entries must be sorted by unsigned
                        // byte value.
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
                    // Set to -1 so that, after the dot is matched and the index incremented, the
                    // next label is read from index 0.
                    labelByteIndex = -1
                }
                // A positive result means the key sorts after this entry, so the search moves
                // right. A negative one moves it left.
                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        low = end + 1
                        continue
                    }
                    // The bytes matched so far are equal, so the shorter side sorts first. Dots
                    // between the remaining labels are not counted. For key "a.b" against entry
                    // "a", 1 key byte is left against 0 entry bytes, so the search moves right.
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
            var cache: FloatArray? = a0.s_2.s
            if (cache == null) {
                // Created once with 91 slots and stored for reuse by later calls.
                cache = FloatArray(91)
                a0.s_2.s = cache
            }
            return cache
        }

        @JvmStatic
        public fun withBufferSize(size: Int): wa.s_2 {
            // Keeps the size within 4096..1048576. For example, 100 becomes 4096 and 2000000
            // becomes 1048576.
            val clampedSize = Math.min(1048576, Math.max(4096, size))
            return wa.s_2(Zb.i(), clampedSize)
        }

        @JvmStatic
        public fun alpnProtocolNames(protocols: List<C_2>): ArrayList<String> {
            val filtered = ArrayList<C_2>()
            for (protocol in protocols) {
                // HTTP/1.0 is left out of the names.
                if (protocol != C_2.HTTP_1_0) {
                    filtered.add(protocol)
                }
            }
            val names = ArrayList<String>(filtered.size)
            for (protocol in filtered) {
                names.add(protocol.X)
            }
            return names
        }

        /** Encodes each protocol name prefixed by its length. */
        @JvmStatic
        public fun concatLengthPrefixed(protocols: List<C_2>): ByteArray {
            val buffer = Zb.i()
            for (name in alpnProtocolNames(protocols)) {
                // name.length counts characters, which equals the byte count only for ASCII names.
                buffer.j0(name.length)
                buffer.o0(name)
            }
            return buffer.L(buffer.Y)
        }

        @JvmStatic
        public fun isAndroid(): Boolean {
            // A null property compares false.
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        @JvmStatic
        public fun openWebViewActivity(context: Context, url: String, title: String?) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("action_button", false)
            context.startActivity(intent)
        }
    }
}
