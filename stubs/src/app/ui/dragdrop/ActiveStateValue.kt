// Stand-in for the private traverse key of Compose's DragAndDropNode (its companion's
// DragAndDropTraversableKey): one key shared by every DragTargetNode, so that a traversal from one of
// them visits only the others.
package app.ui.dragdrop

object ActiveStateValue {
    val value: Any
        get() = this
}
