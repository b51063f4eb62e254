package delegates

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * The `by viewModels()` delegate of a screen: the view model of [viewModelClass] from the store,
 * factory and creation extras its three producers hand over. The producers are the screens'
 * shared lambdas, typed Any, so their results are cast here. The view model is looked up on the
 * first read of value and kept; the store keeps it across configuration changes.
 */
class ViewModelDelegate(
    private val viewModelClass: KClass<out ViewModel>,
    private val storeProducer: () -> Any?,
    private val factoryProducer: () -> Any?,
    private val extrasProducer: () -> Any?
) : Lazy<ViewModel> {

    private var cached: ViewModel? = null

    override val value: ViewModel
        get() = cached ?: ViewModelProvider.create(
            storeProducer() as ViewModelStore,
            factoryProducer() as ViewModelProvider.Factory,
            extrasProducer() as CreationExtras
        )[viewModelClass].also { cached = it }

    override fun isInitialized(): Boolean = cached != null
}
