// Stand-in for Compose ui-text's compiled TextRange comparison (TextRange.equals-impl0): two ranges with
// the same start and end.
package textranges

import androidx.compose.ui.text.TextRange

object RangeComparison {

    fun isSame(range: TextRange, other: TextRange): Boolean =
        range.start == other.start && range.end == other.end
}
