package producers

import androidx.lifecycle.ViewModelStoreOwner

/**
 * The ownerProducer behind a fragment's viewModels(): it names the ViewModelStoreOwner whose
 * store keeps the view model. Kind 11 gives the fragment itself (the default owner); any other
 * kind asks the producer it wraps (target is then a () -> ViewModelStoreOwner, such as a kind-11
 * OwnerProducer) and hands on its owner, which is how the lazy owner is built.
 */
class OwnerProducer(private val target: Any, private val kind: Int) : () -> ViewModelStoreOwner {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): ViewModelStoreOwner = when (kind) {
        11 -> target as ViewModelStoreOwner
        else -> (target as () -> Any?).invoke() as ViewModelStoreOwner
    }
}
