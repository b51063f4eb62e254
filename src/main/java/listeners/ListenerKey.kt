package listeners

/** Names one registered listener, so that it can be unregistered later. */
class ListenerKey(@JvmField val listener: Any, @JvmField val tag: String) {
    override fun equals(other: Any?): Boolean =
        other is ListenerKey && other.listener === listener && other.tag == tag

    override fun hashCode(): Int = System.identityHashCode(listener) * 31 + tag.hashCode()
}
