package app.parking.callbacks

/**
 * Actions the pass screens (ParkingPassActivity, ParkingPassDetailFragment) send to
 * PassesViewModel.dispatch.
 */
sealed class PassDetailsAction

/**
 * Reloads the passes from the server, e.g. after one was cancelled.
 */
object OptOutAction : PassDetailsAction() {
    override fun toString(): String = "RefreshPasses"
}

/**
 * The user tapped cancel on a pass; the screen asks for confirmation first (OspLoadEvent).
 */
object OspLoadAction : PassDetailsAction() {
    override fun toString(): String = "CancelPressed"
}

/**
 * One-off effects PassesViewModel posts to the pass detail screen.
 */
sealed class PassDetailsEffect

/**
 * Asks the user to confirm cancelling the pass; the positive answer cancels it
 * (DialogClickListener 0).
 */
object OspLoadEvent : PassDetailsEffect() {
    override fun toString(): String = "ShowCancelDialog"
}

/**
 * Progress and failures of the pass screens' loads, posted on PassesViewModel.vehiclesState.
 */
sealed class CallbackResult

/**
 * A load started (true) or ended (false).
 */
data class LoadingState(val loading: Boolean) : CallbackResult() {
    override fun toString(): String = "Loading(loading=$loading)"
}
