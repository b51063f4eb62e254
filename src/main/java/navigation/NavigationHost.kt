package navigation

/** A switchable part of a host, named by [key]; [delegate] turns it on and off. */
class NavigationHost(@JvmField val delegate: Delegate, @JvmField val key: String) {
    interface Delegate {
        fun setEnabled(key: String, enabled: Boolean)
    }
}
