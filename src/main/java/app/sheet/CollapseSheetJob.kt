package app.sheet

import androidx.compose.material3.SheetState

internal class CollapseSheetJob(private val sheetState: SheetState) {
    /**
     * Suspends until sheetState.b() returns, so it must run in a coroutine.
     */
    suspend operator fun invoke() {
        sheetState.b()
    }
}
