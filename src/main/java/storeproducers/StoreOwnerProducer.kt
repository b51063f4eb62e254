package storeproducers

import androidx.lifecycle.ViewModelStoreOwner

/**
 * The owner producer behind a navGraphViewModels()/activityViewModels() store lookup: it gives the
 * ViewModelStoreOwner whose store is used.
 */
typealias StoreOwnerProducer = () -> ViewModelStoreOwner
