package parentproducers

import androidx.lifecycle.ViewModelStoreOwner

/**
 * The owner producer that hands a child fragment its parent (requireParentFragment()) as the
 * ViewModelStoreOwner, so parent and child share one view model.
 */
typealias ParentOwnerProducer = () -> ViewModelStoreOwner
