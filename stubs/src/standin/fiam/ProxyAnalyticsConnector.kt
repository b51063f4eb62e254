// Stand-in for Firebase's ProxyAnalyticsConnector: it stands for the analytics connector until the
// Deferred one is available, then keeps it in [instance].
package standin.fiam

class ProxyAnalyticsConnector {
    @Volatile
    var instance: Any? = null
}
