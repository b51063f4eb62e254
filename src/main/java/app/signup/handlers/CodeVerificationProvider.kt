/*
 * Supplies values for the code verification screen on demand. Index 0 submits the code and returns
 * Unit, 1 returns the view model factory, and any other index reads shouldShowLogin, giving false
 * when the extra is absent.
 */
package app.signup.handlers

import com.belrimex.brireza.ui.signup.CodeVerificationActivity

class CodeVerificationProvider(val activity: CodeVerificationActivity, val index: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (index) {
            0 -> {
                activity.submitCode()
                Unit
            }
            1 -> activity.viewModelFactory
            else -> activity.intent.getBooleanExtra("shouldShowLogin", false)
        }
    }
}
