// Stand-in for Firebase's data transport ClientMetrics.Builder (runtime firebase transport), as the
// app's shrunk copy of the library fills it: [Z] the time window, [f0] the dropped events per log
// source, [g0] the store's size, [Y] the app namespace. The stand-in ClientMetrics carries the app
// namespace.
package standin.transport

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics

class ClientMetricsBuilder {
    @JvmField var Z: TimeWindow? = null
    @JvmField var f0: MutableList<LogSourceMetrics> = ArrayList()
    @JvmField var g0: GlobalMetrics? = null
    @JvmField var Y: String = ""

    fun build(): ClientMetrics = ClientMetrics(Y)
}
