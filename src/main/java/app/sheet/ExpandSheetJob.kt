@file:OptIn(ExperimentalMaterial3Api::class)

package app.sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue

internal class ExpandSheetJob(private val sheetState: SheetState) {
    suspend operator fun invoke() {
        // Suspends until the sheet has settled at the target.
        val state = sheetState
        // Prefer the partially expanded anchor when the sheet has one, else expand fully
        val target = when {
            state.hasPartiallyExpandedState -> SheetValue.PartiallyExpanded
            else -> SheetValue.Expanded
        }
        if (target == SheetValue.PartiallyExpanded) state.partialExpand() else state.expand()
    }
}
