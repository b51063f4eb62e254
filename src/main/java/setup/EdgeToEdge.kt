package setup

import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Lets a dialog fragment's window draw behind the system bars. Called from onAttach, before the
 * dialog exists: the window is set up each time the fragment starts, once its dialog is shown.
 */
fun enableFragmentEdgeToEdge(fragment: DialogFragment) {
    fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            fragment.dialog?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
        }
    })
}
