/*
 * Supplies the activity's viewModelStore for id 0 and its default creation extras otherwise.
 */
package app.login

import com.belrimex.brireza.ui.login.LoginActivity

internal class LoginStoreProvider(private val activity: LoginActivity, private val id: Int) : () -> Any {
    override fun invoke(): Any = when (id) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
