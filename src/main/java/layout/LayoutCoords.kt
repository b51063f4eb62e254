package layout

/** Compose's layout coordinates, under the name the holders use for them. */
typealias LayoutCoords = androidx.compose.ui.layout.LayoutCoordinates
