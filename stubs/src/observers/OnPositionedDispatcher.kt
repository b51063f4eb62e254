// Stand-in for the notification side of Compose's SnapshotStateObserver
// (androidx.compose.runtime.snapshots), whose scope maps, re-entrancy flag and drainChanges() are
// private there. DispatchingLambda kind 8 copies its sendNotifications(); this keeps what that copy
// reads: the scope maps (one per onChanged callback), the sendingNotifications flag, and
// drainChanges, which moves the pending state changes into the scopes that read those states.
package observers

import java.util.concurrent.ConcurrentLinkedQueue

class OnPositionedDispatcher {

    /** One scope per onChanged callback, in the order they were first observed. */
    val observedScopeMaps = ScopeVector()

    /** Set while a delivery pass runs, so a nested call on the same thread skips its own pass. */
    var sendingNotifications = false

    private val pendingChanges = ConcurrentLinkedQueue<Set<Any>>()

    /** The scope for [onChanged], made on first use; [reads] records a state read under it. */
    fun scopeFor(onChanged: (Any?) -> Unit): ObserverScope = synchronized(observedScopeMaps) {
        observedScopeMaps.find(onChanged) ?: ObserverScope(onChanged).also { observedScopeMaps.add(it) }
    }

    /** Queues the states changed by an applied snapshot; drainChanges hands them to their scopes. */
    fun notifyChanges(changes: Set<Any>) {
        pendingChanges.add(changes)
    }

    companion object {
        /**
         * Takes every queued change set and marks each changed state as invalidated in the scopes
         * that read it. True when at least one scope got an invalidation to deliver.
         */
        @JvmStatic
        fun drainChanges(observer: OnPositionedDispatcher): Boolean {
            var hasValues = false
            while (true) {
                val changes = observer.pendingChanges.poll() ?: return hasValues
                synchronized(observer.observedScopeMaps) {
                    val maps = observer.observedScopeMaps
                    for (index in 0 until maps.size) {
                        val scope = maps.content[index] as ObserverScope
                        for (changed in changes) {
                            if (changed in scope.reads && scope.invalidated.add(changed)) {
                                hasValues = true
                            }
                        }
                    }
                }
            }
        }
    }
}

/** A growable array of scopes read as [content] up to [size], like Compose's MutableVector. */
class ScopeVector {
    var content: Array<Any?> = arrayOfNulls(16)
        private set
    var size = 0
        private set

    fun add(scope: ObserverScope) {
        if (size == content.size) {
            content = content.copyOf(size * 2)
        }
        content[size++] = scope
    }

    fun find(onChanged: (Any?) -> Unit): ObserverScope? {
        for (index in 0 until size) {
            val scope = content[index] as ObserverScope
            if (scope.onChanged === onChanged) return scope
        }
        return null
    }
}

/** The states read under one onChanged callback and those of them changed since the last pass. */
class ObserverScope(val onChanged: (Any?) -> Unit) {
    val reads = HashSet<Any>()
    val invalidated = ScopeSet()
}

/**
 * A set laid out as Compose's ScatterSet: [elements] in slots, and [metadata] with one byte per
 * slot, 0x80 when the slot is empty and the low seven hash bits when it is used, followed by the
 * 0xFF sentinel; the last long repeats the first group, so metadata has one long more than the
 * groups it covers. Capacity is 8 * groups - 1.
 */
class ScopeSet {
    var elements: Array<Any?> = arrayOfNulls(7)
        private set
    var metadata: LongArray = emptyMetadata(7)
        private set
    private var count = 0

    fun add(element: Any): Boolean {
        for (index in 0 until count) {
            if (elements[index] == element) return false
        }
        if (count == elements.size) {
            val capacity = elements.size * 2 + 1
            val old = elements
            elements = arrayOfNulls(capacity)
            metadata = emptyMetadata(capacity)
            count = 0
            for (item in old) add(item!!)
        }
        val slot = count++
        elements[slot] = element
        setByte(slot, (element.hashCode() and 0x7f).toLong())
        return true
    }

    fun clear() {
        elements.fill(null)
        metadata = emptyMetadata(elements.size)
        count = 0
    }

    private fun setByte(slot: Int, value: Long) {
        val group = slot shr 3
        val shift = (slot and 7) shl 3
        metadata[group] = (metadata[group] and (0xffL shl shift).inv()) or (value shl shift)
        // The first group is mirrored in the last long.
        if (group == 0) metadata[metadata.size - 1] = metadata[0]
    }

    private companion object {
        fun emptyMetadata(capacity: Int): LongArray {
            val groups = (capacity + 1) / 8
            val metadata = LongArray(groups + 1) { -0x7f7f7f7f7f7f7f80L }
            // The sentinel byte sits right after the last slot.
            val group = capacity shr 3
            val shift = (capacity and 7) shl 3
            metadata[group] = (metadata[group] and (0xffL shl shift).inv()) or (0xffL shl shift)
            metadata[groups] = metadata[0]
            return metadata
        }
    }
}

/** Stand-in for the record of a snapshot state (SnapshotMutableStateImpl's StateStateRecord). */
class ObservedState(var value: Any?)
