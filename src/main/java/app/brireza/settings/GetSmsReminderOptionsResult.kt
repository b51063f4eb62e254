package app.brireza.settings

/**
 * options may be null here, unlike the non-null list in GetSmsReminderSuccess.
 */
data class GetSmsReminderOptionsResult(val options: ArrayList<String>?) : CodeVerificationState() {
    override fun toString(): String = "GetSmsReminderOption(options=$options)"
}
