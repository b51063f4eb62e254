package app.owner

import android.graphics.Rect

/**
 * The Compose host view that embedded views sit in: its focus owner tells where Compose focus is.
 */
interface OwnerView {
    val focusOwner: FocusOwner
}

/**
 * The focus state of a Compose host as the interop focus steps read it.
 */
fun interface FocusOwner {
    /** Bounds of the focused Compose node in the host view's coordinates; null when none has focus. */
    fun getFocusRect(): Rect?
}
