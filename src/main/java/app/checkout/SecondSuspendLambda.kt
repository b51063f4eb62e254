/*
 * A suspending function object that takes a coroutine scope and hides the given Material3 sheet.
 */
package app.checkout

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class SecondSuspendLambda(private val stateHolder: SheetState) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        // Returns once the sheet is hidden or the animation is cancelled.
        stateHolder.hide()
    }
}
