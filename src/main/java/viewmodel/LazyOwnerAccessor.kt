package viewmodel

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Reads from a lazily resolved view model owner what a view model delegate needs: an even kind
 * gives the owner's ViewModelStore, an odd kind its default creation extras (empty when the owner
 * has none).
 */
class LazyOwnerAccessor(
    private val owner: Lazy<ViewModelStoreOwner>,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        val resolved = owner.value
        return if (kind % 2 == 0) {
            resolved.viewModelStore
        } else {
            (resolved as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
