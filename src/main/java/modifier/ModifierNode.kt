package modifier

/** Compose's modifier node, under the name the holders use for it. */
typealias ModifierNode = androidx.compose.ui.Modifier.Node
