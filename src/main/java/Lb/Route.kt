/*
 * Identifies a connection route by an Address, a Proxy and a socket address. Equality and hashing
 * both use all three fields. toString shows only the socket address, so two routes that differ
 * only in Address or proxy print the same.
 */
package Lb

import java.net.InetSocketAddress
import okhttp3.Address
import java.net.Proxy

class Route(
    @JvmField val a: Address,
    @JvmField val proxy: Proxy,
    @JvmField val socketAddress: InetSocketAddress,
) {
    override fun equals(other: Any?): Boolean {
        if (other is Route) {
            return (
                other.a == a &&
                    (
                        (other.proxy == proxy) &&
                            (other.socketAddress == socketAddress)
                    )
            )
        }
        return false
    }

    override fun hashCode(): Int {
        // The hash is seeded with 17 and each field is folded in with factor 31, matching the
        // three fields that equals compares.
        var result = 17
        result = 31 * result + a.hashCode()
        result = 31 * result + proxy.hashCode()
        result = 31 * result + socketAddress.hashCode()
        return result
    }

    override fun toString(): String = "Route{$socketAddress}"
}
