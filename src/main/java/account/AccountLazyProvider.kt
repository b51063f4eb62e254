package account

import com.belrimex.brireza.ui.profile.profilemenu.AccountFragment

// Provider shared by the fragment's lazy delegates; every variant yields the fragment's view model factory
class AccountLazyProvider(
    private val fragment: AccountFragment,
    private val variant: Int
) : () -> Any? {

    /**
     * Every variant returns the same view model factory, so the variant number never changes the
     * result.
     */
    override fun invoke(): Any? = when (variant) {
        0 -> fragment.viewModelFactory
        1 -> fragment.viewModelFactory
        else -> fragment.viewModelFactory
    }
}
