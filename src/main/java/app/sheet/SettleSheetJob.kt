package app.sheet

import androidx.compose.material3.SheetState

internal class SettleSheetJob(private val sheetState: SheetState) {
    /**
     * Suspends until sheetState.b() returns; call it only from a coroutine.
     */
    suspend operator fun invoke() {
        sheetState.b()
    }
}
