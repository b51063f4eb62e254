package layout

/** Compose's layout constraints, under the name the holders use for them. */
typealias IntrinsicConstraints = androidx.compose.ui.unit.Constraints
