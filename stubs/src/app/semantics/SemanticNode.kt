// Stand-in for Compose's SemanticsNode (ActionRunnable, type 17): a node's id and its unmerged
// semantics configuration.
package app.semantics

class SemanticNode(@JvmField val id: Int, @JvmField val config: SemanticsConfig)
