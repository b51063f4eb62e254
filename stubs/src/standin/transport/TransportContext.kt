// Stand-in for Firebase's data transport TransportContext (runtime), as the app's shrunk copy of the
// library reads it: the backend name, extras and priority that a group of events is uploaded with.
// Its builder's members keep the copy's names: [Builder.E] sets the backend name, [Builder.f0] is the
// priority, [Builder.Z] the extras and [Builder.n] builds.
package standin.transport

import com.google.android.datatransport.Priority

class TransportContext(
    val backendName: String,
    val extras: ByteArray?,
    val priority: Priority,
) {
    class Builder {
        private var backendName: String? = null
        @JvmField var Z: ByteArray? = null
        @JvmField var f0: Priority? = null

        fun E(name: String?): Builder {
            backendName = requireNotNull(name) { "Null backendName" }
            return this
        }

        fun n(): TransportContext = TransportContext(
            checkNotNull(backendName) { "Missing required properties: backendName" },
            Z,
            checkNotNull(f0) { "Missing required properties: priority" },
        )
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder().also { it.f0 = Priority.DEFAULT }
    }
}
