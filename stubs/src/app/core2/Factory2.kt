// Stand-in for the provider factories of Firebase In-App Messaging Display's inflater module
// (generated Dagger code internal to that library). app.ui.Dispatcher's buildComponent makes one per
// kind around the module it was given.
package app.core2

/**
 * Hands out what the module holds: kind 0 the in-app message ([MultiHolder.first]), kind 1 the
 * inflater config ([MultiHolder.second]), kind 2 the layout inflater ([MultiHolder.third]).
 */
class Factory2(private val kind: Int, private val module: MultiHolder) : dagger.internal.Provider<Any?> {

    override fun get(): Any? = when (kind) {
        0 -> module.first
        1 -> module.second
        2 -> module.third
        else -> throw IllegalArgumentException("Unknown provider kind $kind")
    }
}
