package norsavex

import app.plans.ZalreLorResult

/** The tag order could not go on: the account's session has expired. */
object SessionExpired : ZalreLorResult() {
    override fun toString(): String = "SessionExpired"
}

/** What the toll-tag details screen is told to do (app/ui/links/UiEventHandler 16). */
sealed class ZalreLorEvent

/** Open the toll-tag information screen. */
object OpenNorsavexInfo : ZalreLorEvent() {
    override fun toString(): String = "OpenNorsavexInfo"
}

/** A request for the tag is on its way. */
object TagRequestInProgress : ZalreLorEvent() {
    override fun toString(): String = "TagRequestInProgress"
}

/** The request for the tag failed; [message] is the server's, when it sent one. */
data class TagRequestFailed(val message: String?) : ZalreLorEvent()

/** The user asked to change the tag: the confirmation dialog is shown. */
object TagDialogRequested : ZalreLorEvent() {
    override fun toString(): String = "TagDialogRequested"
}

/** The outcome of an action on a tag (app/ui/links/UiEventHandler 17). */
sealed class TagActionEvent

/** The action failed; [message] is the server's, when it sent one. */
data class TagActionFailed(val message: String?) : TagActionEvent()

/** The action was accepted: the user confirms what follows. */
object TagActionConfirmed : TagActionEvent() {
    override fun toString(): String = "TagActionConfirmed"
}

/** What the toll-tag information screen is told to do (app/ui/links/UiEventHandler 19). */
sealed class NorsavexInfoEvent

/** Go on from the information to ordering a tag. */
object ContinueToOrder : NorsavexInfoEvent() {
    override fun toString(): String = "ContinueToOrder"
}
