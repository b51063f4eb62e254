// Stand-in for Firebase In-App Messaging's campaign protos (FetchEligibleCampaignsResponse,
// ThickContent, TriggeringCondition, Event, Trigger), with the getters named as the app's shrunk copy
// calls them: CampaignsResponse.A = getMessagesList; ThickContent.A = getIsTestCampaign,
// D = getTriggeringConditionsList; TriggeringCondition.x = getEvent, y = getFiamTrigger; TriggerEvent.y =
// getName.
package standin.fiam

class CampaignsResponse(private val messages: List<ThickContent>) {
    fun A(): List<ThickContent> = messages
}

class ThickContent(
    private val isTestCampaign: Boolean,
    private val triggeringConditions: List<TriggeringCondition>,
) {
    fun A(): Boolean = isTestCampaign

    fun D(): List<TriggeringCondition> = triggeringConditions
}

/** A campaign's trigger: a built-in [Trigger], or an analytics event of the given name. */
class TriggeringCondition(private val fiamTrigger: Trigger, private val event: TriggerEvent) {
    fun x(): TriggerEvent = event

    fun y(): Trigger = fiamTrigger
}

class TriggerEvent(private val name: String) {
    fun y(): String = name
}

enum class Trigger {
    UNKNOWN_TRIGGER,
    APP_LAUNCH,
    ON_FOREGROUND,
}
