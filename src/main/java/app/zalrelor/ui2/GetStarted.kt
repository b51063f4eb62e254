/*
 * Shows a gray card with rounded top corners holding one button that calls onGetStartedClicked.
 */
package app.zalrelor.ui2

import com.belrimex.brireza.R
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun GetStarted(modifier: Modifier, enabled: Boolean, onGetStartedClicked: () -> Unit) {

    // The enabled flag only picks the label: true shows lets_get_started_slt, false shows
    // add_another_toll_tag_slt.
    val textId = if (enabled) R.string.lets_get_started_slt else R.string.add_another_toll_tag_slt
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.Gray),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
        border = null
    ) {
        // The click is passed straight through; no state is held here.
        Button(
            onClick = onGetStartedClicked
        ) {
            Text(
                text = stringResource(id = textId)
            )
        }
    }
}
