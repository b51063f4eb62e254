/*
 * Supplies the terms screen's view model store for index 0 and its default creation extras for any
 * other index, read on each invocation.
 */
package app.signup.handlers

import com.belrimex.brireza.ui.signup.TermsActivity

class TermsStoreProvider(val activity: TermsActivity, val idx: Int) : Function0<Any> {

    override fun invoke(): Any {
        return when (idx) {
            0 -> (activity as TermsActivity).viewModelStore
            else -> (activity as TermsActivity).defaultViewModelCreationExtras
        }
    }
}
