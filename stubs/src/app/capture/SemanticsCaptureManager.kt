// Stand-in for Compose's AndroidContentCaptureManager (internal to compose-ui; ActionRunnable,
// type 17): what the content-capture pass reads from and reports to.
package app.capture

import app.semantics.NodeMap
import app.semantics.NodeSnapshot
import app.semantics.SemanticNode

interface SemanticsCaptureManager {
    val view: CaptureView
    val previousNodes: MutableMap<Int, NodeSnapshot>
    var previousRoot: NodeSnapshot
    var changesPending: Boolean

    fun isEnabled(): Boolean
    fun currentNodes(): NodeMap
    fun notifyAddedNodes(node: SemanticNode, previous: NodeSnapshot)
    fun notifyRemovedNodes(node: SemanticNode, previous: NodeSnapshot)
    fun notifyTextChanged(id: Int, text: String)

    /** The Compose view whose semantics are captured. */
    interface CaptureView {
        val semanticsOwner: SemanticsOwner
        fun syncLayout(sendPointerUpdate: Boolean)
    }

    /** Owner of the semantics tree. */
    interface SemanticsOwner {
        fun rootNode(): SemanticNode
    }
}
