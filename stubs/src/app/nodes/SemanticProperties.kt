// Stand-in for Compose's SemanticsProperties (ActionRunnable, type 17): the keys of a node's
// semantics configuration that the content-capture pass reads.
package app.nodes

import app.semantics.SemanticsKey

object SemanticProperties {
    @JvmField val text = SemanticsKey("Text")
}
