// Stand-in for Firebase In-App Messaging's AnalyticsEventsManager and the analytics connector handle
// it holds: registerEventNames tells analytics which events ("contextual triggers") to pass to FIAM.
package standin.fiam

class AnalyticsEventsManager {
    val handle = AnalyticsConnectorHandle()
}

class AnalyticsConnectorHandle {
    private val eventNames = HashSet<String>()

    @Synchronized
    fun registerEventNames(names: Set<String>) {
        eventNames.clear()
        eventNames.addAll(names)
    }
}
