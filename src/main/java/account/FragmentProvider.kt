/*
 * Returns the stored AccountFragment on each call, so it fits wherever a () -> AccountFragment is
 * expected.
 */
package account

import com.belrimex.brireza.ui.profile.profilemenu.AccountFragment

class FragmentProvider(private val fragment: AccountFragment, private val kind: Int): Function0<AccountFragment> {
    override fun invoke(): AccountFragment {
        // Every kind yields the same fragment
        return when (kind) {
            0 -> fragment
            1 -> fragment
            else -> fragment
        }
    }
}
