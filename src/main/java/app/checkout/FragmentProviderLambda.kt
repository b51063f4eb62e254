/*
 * A zero-argument provider that, depending on __reifiedLambdaId, returns the activity's
 * ViewModelStore for 0, the activity's default creation extras for 1, or the fragment's arguments
 * Bundle for any other id.
 */
package app.checkout

import com.belrimex.brireza.ui.home.norsavex.order.NorsavexOrderFragment

internal class FragmentProviderLambda(private val __reifiedLambdaId: Int,
                                      private val self: NorsavexOrderFragment) :
    Function0<Any> {
    override operator fun invoke(): Any {
        val id = when (__reifiedLambdaId) {
            // requireActivity throws IllegalStateException when the fragment is not attached.
            0 -> self.requireActivity().viewModelStore
            1 -> self.requireActivity().defaultViewModelCreationExtras
            else -> return (self.arguments ?: throw IllegalStateException("Fragment $self has null arguments"))
        }
        return id
    }
}
