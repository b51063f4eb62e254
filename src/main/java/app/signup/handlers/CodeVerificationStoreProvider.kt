/*
 * Supplies the view model store for index 0 and the default creation extras for any other index,
 * read from the activity each time it is invoked.
 */
package app.signup.handlers

import com.belrimex.brireza.ui.signup.CodeVerificationActivity

class CodeVerificationStoreProvider(val activity: CodeVerificationActivity, val idx: Int) : Function0<Any> {

    override fun invoke(): Any {
        return when (idx) {
            0 -> (activity as CodeVerificationActivity).viewModelStore
            else -> (activity as CodeVerificationActivity).defaultViewModelCreationExtras
        }
    }
}
