package analytics

import java.util.concurrent.ConcurrentHashMap

/** The analytics connector's registered listeners, by the origin that registered them ("fiam" ...). */
class AnalyticsHub {
    @JvmField
    val listeners: MutableMap<String, Any> = ConcurrentHashMap()
}
