/*
 * Supplies values from a PhoneVerificationActivity on demand, chosen by i: 0 and 1 both give
 * viewModelFactory, while 2 and 3 read boolean intent extras that default to false.
 */
package app.signup.handlers

import com.belrimex.brireza.ui.signup.PhoneVerificationActivity

class PhoneVerificationLambda(
    val function: PhoneVerificationActivity,
    val i: Int) :
    kotlin.jvm.functions.Function0<Any>{
    override fun invoke(): Any {
        return when(i){
            0 -> {
                function.viewModelFactory
            }
            1 -> {
                function.viewModelFactory
            }
            2 -> {
                function.intent.getBooleanExtra("isOnceOffParkingArg", false)
            }
            3 -> {
                function.intent.getBooleanExtra("shouldShowLogin", false)
            }
            else -> {
                // Any other i, negatives included, calls submitPhone and returns Unit.
                function.submitPhone()
                Unit
            }
        }
    }

}
