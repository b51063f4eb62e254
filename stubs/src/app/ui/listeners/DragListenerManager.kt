// Stand-in for Compose's AndroidDragAndDropManager as the app's DragHandler (its AndroidComposeView
// copy) holds it: the nodes registered as interested in the current drag (a private set there).
package app.ui.listeners

import androidx.collection.ArraySet
import app.ui.dragdrop.DragTarget

class DragListenerManager {
    val dragTargets: MutableSet<DragTarget> = ArraySet()
}
