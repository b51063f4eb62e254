/*
 * Forwards to GetStarted, with the click callback placed before the enabled flag.
 */
package app.datetime.picker

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.zalrelor.ui2.GetStarted

@Composable
internal fun GetStartedContent(
    modifier: Modifier,
    enabled: Boolean,
    onGetStartedClicked: () -> Unit
)
{
    GetStarted(modifier, onGetStartedClicked, enabled)
}
