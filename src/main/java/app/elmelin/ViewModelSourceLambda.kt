package app.elmelin

import com.belrimex.brireza.ui.profile.elmelin.ElmeLinActivity

/**
 * Supplies the activity's view model store when [WHEN_FIELD_ACCESS] is 0, otherwise its default creation extras.
 */
class ViewModelSourceLambda(param: ElmeLinActivity, val WHEN_FIELD_ACCESS: Int) :
    Function0<Any?> {
        override fun invoke(): Any {
            // Any value other than 0, not only 1, selects the creation extras.
            return when (WHEN_FIELD_ACCESS) {
                0 -> param.viewModelStore
                else -> param.defaultViewModelCreationExtras
            }

        }
    val param: ElmeLinActivity = param
}
