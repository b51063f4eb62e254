/*
 * Returns either the activity's viewModelStore or its defaultViewModelCreationExtras, chosen by i
 * and read at invoke time.
 */
package app.signup.handlers

import com.belrimex.brireza.ui.signup.PhoneVerificationActivity

class ViewModelStoreLambda2(val activity: PhoneVerificationActivity, val i: Int) :
    kotlin.jvm.internal.Lambda<Any>(0),kotlin.jvm.functions.Function0<Any>{
    override fun invoke(): Any {
        return when(i){
            0 -> {
                activity.viewModelStore
            }
            1 -> {
                activity.defaultViewModelCreationExtras
            }
            2 -> {
                activity.viewModelStore
            }
            else -> {
                // An i of 1, 3 or any other value besides 0 and 2 returns the extras.
                activity.defaultViewModelCreationExtras
            }
        }
    }
}
