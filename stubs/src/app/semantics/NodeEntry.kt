// Stand-in for Compose's SemanticsNodeWithAdjustedBounds (ActionRunnable, type 17): a current node
// of the semantics tree as the content-capture map holds it.
package app.semantics

class NodeEntry(@JvmField val node: SemanticNode)
