// Stand-in for Compose's SemanticsNodeCopy (ActionRunnable, type 17): the configuration a node had
// when the last content-capture pass ran (taken against the map of current nodes).
package app.semantics

class NodeSnapshot(node: SemanticNode, @Suppress("UNUSED_PARAMETER") currentNodes: NodeMap) {
    @JvmField val config: SemanticsConfig = node.config
}
