/*
 * Zero-argument function that yields RemindersActivity's ViewModelStore when mode is 0 and its
 * default ViewModel creation extras for any other mode.
 */
package app.brireza.settings

import com.belrimex.brireza.ui.profile.RemindersActivity
import kotlin.jvm.internal.Lambda

class RemindersActivityViewModelLambda(
    val activity: RemindersActivity,
    val mode: Int
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when(mode){
            0->activity.viewModelStore
            else->{
                activity.defaultViewModelCreationExtras
            }
        }
    }
}
