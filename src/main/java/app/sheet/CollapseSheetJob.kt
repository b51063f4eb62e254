@file:OptIn(ExperimentalMaterial3Api::class)

package app.sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

internal class CollapseSheetJob(private val sheetState: SheetState) {
    /**
     * Suspends until sheetState.hide() returns, so it must run in a coroutine.
     */
    suspend operator fun invoke() {
        sheetState.hide()
    }
}
