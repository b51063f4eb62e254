package analyticsclients

/** An analytics listener that subscribes to the events of the given names. */
interface NameSubscriber {
    fun subscribe(names: Set<String>)
}
