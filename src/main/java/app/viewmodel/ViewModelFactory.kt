package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * Creates view models from the graph's map of ViewModel class to provider (AppComponent's
 * viewModelMap). A class with no entry of its own is served by the first entry for one of its
 * supertypes; a class with neither is refused.
 */
class ViewModelFactory(private val creators: Map<*, *>) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val creator = creators[modelClass]
            ?: creators.entries.firstOrNull { (it.key as Class<*>).isAssignableFrom(modelClass) }?.value
            ?: throw IllegalArgumentException("Unknown model class $modelClass")
        return (creator as Provider<*>).get() as T
    }
}
