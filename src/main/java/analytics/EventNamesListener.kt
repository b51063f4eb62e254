package analytics

/** Told the names of the analytics events that a listener asked to hear about. */
interface EventNamesListener {
    fun onEventNames(names: HashSet<String>?)
}
