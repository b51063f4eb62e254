package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * ViewModelLazy for screens whose store, factory and extras producers are shared callback classes
 * (ParkingStartStoreProvider, ParkingStartAction, ViewModelStoreSupplier) that hand back Any: each
 * result is taken as the store, the factory or the creation extras when the view model is first
 * read.
 */
class LazyViewModel<VM : ViewModel>(
    viewModelClass: KClass<VM>,
    storeProducer: () -> Any?,
    factoryProducer: () -> Any?,
    extrasProducer: () -> Any?
) : Lazy<VM> by ViewModelLazy(
    viewModelClass,
    { storeProducer() as ViewModelStore },
    { factoryProducer() as ViewModelProvider.Factory },
    { extrasProducer() as CreationExtras }
)
