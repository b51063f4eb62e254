package app.vehicle.actions

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Resolves the lazily obtained owner and returns either its view-model
 * store (even modes up to 28) or its default creation extras (any other mode).
 */
class ViewModelAccessorLambda(
    private val owner: Lazy<ViewModelStoreOwner>,
    private val bodyMode: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (bodyMode) {
            // Odd modes, and any mode below 0 or above 28, take the extras branch. Either branch
            // resolves the lazy owner on first use.
            0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28 ->
                owner.value.viewModelStore
            // Owners without a default factory get empty extras.
            else -> (owner.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
