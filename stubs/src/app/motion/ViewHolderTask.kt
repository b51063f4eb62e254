// Stand-in for a library-internal task bound to a state owner (ActionRunnable, type 6).
package app.motion

interface ViewHolderTask {
    val owner: StateOwner
}
