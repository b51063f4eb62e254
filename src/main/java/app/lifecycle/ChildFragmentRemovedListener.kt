/*
 * When a child fragment attaches, drops its tag from the host's pending tags and saved states. If
 * the tag was pending, which remove reports as true, it also registers the host's lifecycle
 * observer on that fragment.
 */
package app.lifecycle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener

class ChildFragmentRemovedListener(
    val host: ActiveStateValue
) : FragmentOnAttachListener {

    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        host.activeTags.remove(fragment.tag).let {
            if (it) fragment.lifecycle.addObserver(host.lifecycleObserver)
        }
        host.activeStates.remove(fragment.tag)
    }

}
