// Stand-in for the private DragAndDropModifierNode.contains(positionInRoot) of Compose's
// DragAndDropNode.kt: whether a drag position, in root coordinates, lies within the node's laid-out
// bounds (a node that is not attached, or not laid out, contains nothing).
package app.ui.dragdrop

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.requireLayoutCoordinates

object ConnectivityOwner {
    fun containsPosition(target: DragTarget, position: Offset): Boolean {
        if (!target.node.isAttached) return false
        val coordinates = target.requireLayoutCoordinates()
        if (!coordinates.isAttached) return false
        val topLeft = coordinates.positionInRoot()
        val right = topLeft.x + coordinates.size.width
        val bottom = topLeft.y + coordinates.size.height
        return position.x in topLeft.x..right && position.y in topLeft.y..bottom
    }
}
