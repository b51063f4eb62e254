/*
 * Holds a fixed set of okhttp3 default settings, all built once in the constructor. It creates a
 * fresh Dispatcher and ConnectionPool, two empty mutable lists, a no-op event listener factory,
 * no-cookie and system DNS choices, and the default socket factory. It also sets modern TLS plus
 * cleartext specs, HTTP/2 then HTTP/1.1, the stock hostname verifier and pinner, and three Int
 * values of 10000. Only g, s and t can be reassigned.
 */
package Lb

import java.util.ArrayList
import okhttp3.Authenticator
import okhttp3.CertificatePinner
import okhttp3.ConnectionPool
import okhttp3.ConnectionSpec
import okhttp3.CookieJar
import okhttp3.Dispatcher
import okhttp3.Dns
import okhttp3.EventListener
import okhttp3.Protocol
import okhttp3.internal.asFactory
import okhttp3.internal.tls.OkHostnameVerifier

import javax.net.SocketFactory

class A_2
    constructor() {
        @JvmField
        val a: Dispatcher = Dispatcher()

        @JvmField
        val b: ConnectionPool = ConnectionPool()

        // c and d cannot be replaced, but their contents can still be added to in place.
        @JvmField
        val c: ArrayList<Any> = ArrayList()

        @JvmField
        val d: ArrayList<Any> = ArrayList()

        @JvmField
        val e: EventListener.Factory = EventListener.NONE.asFactory()

        @JvmField
        val f: Boolean = true

        // g is mutable while l is fixed to Authenticator.NONE, so reassigning g leaves l unchanged.
        @JvmField
        var g: Authenticator = Authenticator.NONE

        @JvmField
        val h: Boolean = true

        @JvmField
        val i: Boolean = true

        @JvmField
        val j: CookieJar = CookieJar.NO_COOKIES

        @JvmField
        val k: Dns = Dns.SYSTEM

        @JvmField
        val l: Authenticator = Authenticator.NONE

        @JvmField
        val m: SocketFactory = SocketFactory.getDefault()

        @JvmField
        val n: List<Any> = listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT)

        @JvmField
        val o: List<Any> = listOf(Protocol.HTTP_2, Protocol.HTTP_1_1)

        @JvmField
        val p: OkHostnameVerifier = OkHostnameVerifier

        @JvmField
        val q: CertificatePinner = CertificatePinner.DEFAULT

        // r stays at 10000, while s and t start at the same value and can be changed.
        @JvmField
        val r: Int = 10000

        @JvmField
        var s: Int = 10000

        @JvmField
        var t: Int = 10000
    }
