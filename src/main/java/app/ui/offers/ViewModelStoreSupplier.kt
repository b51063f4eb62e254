package app.ui.offers

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras.Empty as EmptyCreationExtras
import kotlin.jvm.internal.Lambda

/**
 * Produces the view model store or the creation extras of a lazily resolved owner,
 * depending on [type]; type 16 returns [target] itself.
 */
class ViewModelStoreSupplier(
    @JvmField val target: Any?,
    @JvmField val type: Int,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return when (type) {
            // The first call resolves the lazy owner. Every later call reuses that same owner.
            0, 2, 4, 6, 8, 10, 12, 14, 17, 19, 21 ->
                ((target as Lazy<*>).value as ViewModelStoreOwner).viewModelStore

            // The target is returned unchanged and not treated as a Lazy.
            16 -> target

            else -> {
                val owner = (target as Lazy<*>).value as ViewModelStoreOwner
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                // Owners without a default factory get empty creation extras instead of failing.
                if (factoryOwner != null) factoryOwner.defaultViewModelCreationExtras else EmptyCreationExtras
            }
        }
    }
}
