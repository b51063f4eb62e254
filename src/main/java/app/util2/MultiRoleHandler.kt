package app.util2

import Zb.l_2
import b4.d_2
import b4.g_2
import com.google.android.gms.internal.location.zzee
import com.google.android.gms.internal.measurement.E_2
import com.google.android.gms.location.LastLocationRequest
import com.google.gson.internal.n_2
import e4.x_2
import adapters.p_2
import adapters.q_2
import adapters.v_2
import adapters.y_2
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
import l5.w_2
import app.zalrelor.ui2.c7_2
import u.O_2

/**
 * One object stands in for many single-method interfaces; only v() reads type, so every other
 * method behaves the same whatever type is.
 */
class MultiRoleHandler : q.a_2, N3.b_2, La.b_2, C6.e_2, b4.e_2, n_2, g4.a_2, q_2, V4.m_2, b4.j_2, la.b_2, z4.c_2 {
    constructor(context: Context, c: A7.c_2) {
        // This constructor always fixes type to 5, so v() on such an instance never yields the
        // TreeSet.
        type = 5
        val viewConfiguration = ViewConfiguration.get(context)
        val touchSlop = viewConfiguration.scaledTouchSlop
        GestureDetector(context, S.a_2(this))
    }

    val type: Int

    constructor(type: Int) {
        this.type = type
    }

    /**
     * e must be a Throwable; any other value fails the cast before anything is reported.
     */
    override fun a(e: Any?) {
     c7_2.b(OnErrorNotImplementedException(e as Throwable))
    }

    override fun apply_2(value: Any?): Any? {
        return value
    }

    override fun b(memberInstance: Any?) {}

    override fun c(key: d_2?, writer: r3.m_2?) {
    }

    override fun d(): Float {
        return 1.0f
    }

    /**
     * Writes from a read-only view so the source buffer's position and limit stay untouched;
     * returns false only when an IOException was caught, which is logged at WARN (level 5) when
     * that tag allows it.
     */
    override fun e(resource: Any?, file: File, options: g_2): Boolean {
        val drawable = (resource as x_2<*>).get() as p4.b_2
        var success = false
        try {
            y4.a_2.b((drawable.X.b as p4.f_2).a.d.asReadOnlyBuffer(), file)
            success = true
        } catch (ioException: IOException) {
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", ioException)
            }
        }

        return success
    }

    override fun f(data: ByteArray?, value: Any?, digest: MessageDigest?) {
    }

    override fun g(value: Any?) {
    }

    override fun h(container: O_2): Any? {
        return b8.d_2(container.c(b8.g_2::class.java))
    }

    override fun i(x: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun j(factory: v_2): p_2 {
        return y_2(factory.a(i4.f_2::class.java, InputStream::class.java), 1)
    }

    override fun v(): Any? {
        // Only type 11 gets a TreeSet, whose elements must be mutually comparable; every other
        // type, including 5 and 16, gets the other container.
        return when (type) {
            11 -> TreeSet<Any?>()

            else ->  com.google.gson.internal.m_2(true)
        }
    }

    override fun k(options: g_2): Int {
        return 1
    }

    override fun l(): Float {
        return 0.0f
    }

    override fun m(): X3.a_2 = throw IllegalStateException("not implemented")

    override fun n(x: Float): Boolean {
        return false
    }

    override fun o(key: d_2?): File? {
        return null
    }

    /**
     * Uses the first call the client reports support for, in this order: call 90 with the request
     * plus a wrapped callback, then 82 with the request plus the callback binder, else synchronous
     * call 7.
     */
    override fun u(p0: Any?, p1: Any?) {
        val taskCompletionSource = p1 as D5.k_2
        val client = p0 as l5.k_2
        // Long.MAX_VALUE leaves the maximum age of the returned fix unbounded.
        val request = LastLocationRequest(Long.MAX_VALUE, 0, false, null)
        if (client.B(s5.g_2.c)) {
            val service: E_2 = client.t() as w_2
            val callback = l5.e_2(1, taskCompletionSource)
            val request2 = zzee(4, null, callback, null, null)
            val obtain = service.D()
            l5.b_2.b(obtain, request)
            l5.b_2.b(obtain, request2)
            service.H(obtain, 90)
        } else if (client.B(s5.g_2.b)) {
            val service3: E_2 = client.t() as w_2
            val callback3 = l5.e_2(1, taskCompletionSource)
            val obtain2 = service3.D()
            l5.b_2.b(obtain2, request)
            obtain2.writeStrongBinder(callback3)
            service3.H(obtain2, 82)
        } else {
            val service4: E_2 = client.t() as w_2
            val reply = service4.F(service4.D(), 7)
            // The reply may hold no location; the task then completes with null rather than
            // failing.
            val location = l5.b_2.a(reply, Location.CREATOR) as Location?
            reply.recycle()
            taskCompletionSource.b(location)
        }
    }

    companion object {

        @JvmField
        var instance: MultiRoleHandler? = null
        @JvmField
        val sixteen =  MultiRoleHandler(16)
        @JvmField
        var lastInstance: MultiRoleHandler? = null

        @JvmStatic
        fun decodeHex(str: String): l_2 {
            val length: Int = str.length
            if (length % 2 != 0) {
                throw IllegalArgumentException("Unexpected hex string: $str".toString())
            } else {
                val result = ByteArray(length / 2)
                var i = 0

                for (j in result.indices) {
                    val high = ac.b_2.a(str[i]) shl 4
                    i++
                    val low = ac.b_2.a(str[i])
                    i++
                    result[j] = (high + low).toByte()
                }

                return l_2(result)
            }
        }

        @JvmStatic
        fun encodeUtf8(string: String): l_2 {
            // Bytes are always UTF-8, whatever the platform default charset is.
            val encoding = l_2(string.toByteArray(Charsets.UTF_8))
            // Cache the source string on the byte string
            encoding.Z = string
            return encoding
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(
        manager: PackageManager,
        packageName: String
    ): Array<Signature>? {
        // Flag 64 asks for signing certificates; throws NameNotFoundException when the package
        // isn't installed.
        return manager.getPackageInfo(packageName, 64).signatures
    }

    fun applyCardPadding(tag: r3.c_2, x: Float) {
        val backgroundDelegate = tag.Y as W.a_2
        val container = tag.Z as CardView

        val useCompatPadding = container.useCompatPadding
        val preventCornerOverlap = container.preventCornerOverlap

        // Rebuild and redraw the background only when x or either CardView flag differs from what
        // it last stored.
        if (x != backgroundDelegate.e ||
            backgroundDelegate.f != useCompatPadding ||
            backgroundDelegate.g != preventCornerOverlap) {

            backgroundDelegate.e = x
            backgroundDelegate.f = useCompatPadding
            backgroundDelegate.g = preventCornerOverlap

            backgroundDelegate.b(null)
            backgroundDelegate.invalidateSelf()
        }

        // Without compat padding the insets are zero; otherwise each inset is rounded up, e.g. 4.2
        // becomes 5.
        if (!container.useCompatPadding) {
            tag.N(0, 0, 0, 0)
        } else {
            val background: W.a_2 = tag.Y as W.a_2
            val leftRightInset = ceil(W.b_2
                .a(
                    background.e,
                    background.a,
                    container.preventCornerOverlap
                ).toDouble()).toInt()
            val topBottomInset = ceil(W.b_2
                .b(
                    background.e,
                    background.a,
                    container.preventCornerOverlap
                ).toDouble()).toInt()
            tag.N(
                leftRightInset, topBottomInset,
                leftRightInset, topBottomInset)
        }
    }
}
