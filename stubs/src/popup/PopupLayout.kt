// Stand-in for PopupLayout of compose-ui (androidx.compose.ui.window, internal there): the window
// view that hosts a Popup. DispatchingLambda kind 10 copies its canCalculatePosition check; this
// keeps what it reads: the parent's layout coordinates and the measured popup size.
package popup

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

class PopupLayout {

    /** Coordinates of the composable that anchors the popup; null until it is placed. */
    var parentLayoutCoordinates: LayoutCoordinates? = null

    /** Size of the popup's content once measured; null before. */
    var popupContentSize: IntSize? = null

    companion object {
        @JvmStatic
        fun parentCoordinatesOf(popup: PopupLayout): LayoutCoordinates? = popup.parentLayoutCoordinates
    }
}
