package submitphoto

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The owner of a screen's view-model store, as its view-model lazy asks for it: kind 2 is the
 * fragment [target] itself; kinds 0 and 3 run the owner producer [target] (a function that hands
 * back the fragment) and give its result.
 */
class ScopeProviderLambda(private val target: Any, private val kind: Int) : () -> ViewModelStoreOwner {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): ViewModelStoreOwner = when (kind) {
        2 -> target as Fragment
        else -> (target as () -> Any?).invoke() as ViewModelStoreOwner
    }
}
