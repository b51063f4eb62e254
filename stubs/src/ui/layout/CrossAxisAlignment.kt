// Stand-in for compose foundation's CrossAxisAlignment (androidx.compose.foundation.layout), which
// is internal there. The in-tree copies HorizontalCrossAxisAlignment and VerticalCrossAxisAlignment
// extend it: each places a child of the given cross-axis size from offset 0.
package ui.layout

import androidx.compose.ui.unit.LayoutDirection

abstract class CrossAxisAlignment {
    /** The cross-axis offset of a child of [size] within the row or column. */
    abstract fun align(size: Int, layoutDirection: LayoutDirection): Int
}
