package B9

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * What a view model lazy reads from its lazily resolved [owner], by [kind]: 18 the owner's view
 * model store, 19 the owner's default creation extras (empty when the owner has none).
 */
class LazyOwnerProducer<T>(private val owner: Lazy<ViewModelStoreOwner>, private val kind: Int) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        18 -> owner.value.viewModelStore as T
        19 -> ((owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty) as T
        else -> throw IllegalArgumentException("Unknown producer kind $kind")
    }
}
