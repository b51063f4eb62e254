@file:OptIn(ExperimentalMaterial3Api::class)

package app.sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

internal class DismissSheetJob(private val sheetState: SheetState) {
    /**
     * Suspends the calling coroutine until sheetState.hide() completes; cancellation propagates to
     * the caller.
     */
    suspend operator fun invoke() {
        sheetState.hide()
    }
}
