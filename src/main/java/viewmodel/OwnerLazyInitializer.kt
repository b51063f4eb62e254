package viewmodel

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Initializer of a screen's lazily resolved view model owner: the owner its producer hands over
 * (the fragment itself, or its activity). The kind tells the screen's delegates apart.
 */
class OwnerLazyInitializer(
    private val ownerProducer: () -> Any?,
    private val kind: Int
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner

    override fun toString(): String = "OwnerLazyInitializer(kind=$kind)"
}
