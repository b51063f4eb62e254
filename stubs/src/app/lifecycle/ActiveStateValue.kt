// Stand-in for the private state of androidx.navigation.fragment.DialogFragmentNavigator that its
// child-fragment attach listener (app.lifecycle.ChildFragmentRemovedListener) reads: the tags of
// restored dialogs still waiting for their fragment, the dialogs in transition by tag, and the
// observer that follows each dialog's lifecycle.
package app.lifecycle

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver

class ActiveStateValue(val lifecycleObserver: LifecycleObserver) {
    /** Tags of restored dialogs whose fragment is not attached yet (restoredTagsAwaitingAttach). */
    val activeTags: MutableSet<String> = mutableSetOf()

    /** Dialogs between being added or popped and their lifecycle settling (transitioningFragments). */
    val activeStates: MutableMap<String, Fragment> = mutableMapOf()
}
