/*
 * Runs a timed bottom-sheet animation in the given scope and, when that coroutine completes,
 * dispatches a view-model action via ViewModelCompletionCallback. caseId chooses both the
 * animation and the completion case, so changing one means checking the other. Every case but 2
 * waits 500 ms first, and the completion action fires even if the job is cancelled.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.checkout

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import app.norsavex.viewmodel.AddVehicleViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SheetActionCallback(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val viewModel: AddVehicleViewModel,
    private val caseId: Int
): () -> Unit {
    override fun invoke() {
        when (caseId) {
            0 -> {
                scope.launch {
                    delay(500)
                    sheetState.hide()
                }.invokeOnCompletion(ViewModelCompletionCallback(viewModel, 1))
            }
            1 -> {
                scope.launch {
                    delay(500)
                    sheetState.show()
                }.invokeOnCompletion(ViewModelCompletionCallback(viewModel, 0))
            }
            // No delay here; completion case 7 lands in that callback's else branch, dispatching
            // SetOptedOutAction(false).
            2 -> {
                scope.launch {
                    sheetState.hide()
                }.invokeOnCompletion(ViewModelCompletionCallback(viewModel, 7))
            }
            3 -> {
                scope.launch {
                    delay(500)
                    sheetState.hide()
                }.invokeOnCompletion(ViewModelCompletionCallback(viewModel, 4))
            }
            4 -> {
                scope.launch {
                    delay(500)
                    sheetState.hide()
                }.invokeOnCompletion(ViewModelCompletionCallback(viewModel, 6))
            }
            5 -> {
                scope.launch {
                    delay(500)
                    sheetState.expand()
                }.invokeOnCompletion(ViewModelCompletionCallback(viewModel, 3))
            }
            else -> {
                // Any unlisted caseId, negative ones included, expands the sheet and then
                // dispatches SetOptedOutAction(true) via completion case 5.
                scope.launch {
                    delay(500)
                    sheetState.expand()
                }.invokeOnCompletion(ViewModelCompletionCallback(viewModel, 5))
            }
        }
    }
}
