package layout

/** Compose's layout direction, under the name the holders use for it. */
typealias LayoutDirection = androidx.compose.ui.unit.LayoutDirection
