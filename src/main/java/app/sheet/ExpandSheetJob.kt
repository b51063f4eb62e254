package app.sheet

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue

internal class ExpandSheetJob(private val sheetState: SheetState) {
    suspend operator fun invoke() {
        // Throws ClassCastException when state.c.e().a is not a Map; otherwise suspends until
        // state.a(target) returns.
        val state = sheetState
        // Prefer the partially expanded anchor when the sheet has one, else expand fully
        val target = when {
            (state.c.e().a as Map<*, *>).containsKey(SheetValue.PartiallyExpanded) -> SheetValue.PartiallyExpanded
            else -> SheetValue.Expanded
        }
        state.a(target)
    }
}
