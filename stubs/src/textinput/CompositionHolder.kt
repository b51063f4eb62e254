// Stand-in for Compose's TextInputServiceAndroid (compose-ui, private to the library): its queued
// text input commands, the runnable posted to replay them and the input controller they act on.
package textinput

interface CompositionHolder {

    var pendingRunnable: Runnable?

    val commandQueue: CommandQueue

    val inputController: InputController

    /** The queued commands (a Compose MutableVector): [size] of them at the start of [content]. */
    interface CommandQueue {
        val size: Int
        val content: Array<Any?>
        fun clear()
    }

    /** The view and services that the commands act on. */
    interface InputController {
        /** A Lazy of the InputMethodManager. */
        val inputMethodManager: Any
        val view: Any
        /** A keyboard.KeyboardHolder. */
        val keyboard: Any
    }
}
