package app.zalrelor.ui2

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Frames the Compose screens of the app (ComposeFragment's content, see app.network.ContentLambda)
 * in the Material theme, so their components read its colours, shapes and type.
 */
object ComposeHelper {

    @JvmStatic
    @Composable
    fun renderFrame(content: @Composable () -> Unit) {
        MaterialTheme(content = content)
    }
}
