/*
 * Success state with loaded SMS reminder options; the list and each entry may be null.
 */
package app.brireza.settings

import com.belrimex.brireza.models.SmsReminderOption

data class GetSmsReminderOptionsLoaded(
    val options: ArrayList<SmsReminderOption?>?
) : AddNumberSuccess(){
    override fun toString(): String = "GetSmsReminderOptions(options=$options)"
}
