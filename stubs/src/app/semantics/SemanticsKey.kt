// Stand-in for Compose's SemanticsPropertyKey (ActionRunnable, type 17): a named key of a semantics
// configuration.
package app.semantics

class SemanticsKey(val name: String) {
    override fun toString(): String = "SemanticsKey: $name"
}
