// Stand-in for a library-internal state machine (ActionRunnable, types 6 and 7): state is its current
// state number; dispatchToLang and updateState move it on.
package app.motion

interface StateOwner {
    val state: Int
    fun dispatchToLang(animate: Boolean)
    fun updateState()
}
