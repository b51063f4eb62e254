/*
 * Holds a composable, row-scoped lambda that places a drawable icon and a string label side by
 * side, vertically centred in a nested Row.
 */
package app.checkout

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

// Content of a TextButton: an icon followed by a label
internal object TextButtonContentLambda {
    /**
     * Typed as a RowScope extension so it fits a button's content slot.
     */
    val content: @Composable RowScope.() -> Unit = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null contentDescription makes accessibility services skip the icon. The 15dp
                // padding adds 30dp to its width and height.
                Icon(
                    painter = painterResource(id = 2131165693),
                    contentDescription = null,
                    modifier = Modifier.padding(15.dp)
                )
                // A Spacer has no size of its own, so 8dp padding on each side makes it 16dp wide.
                Spacer(modifier = Modifier.padding(8.dp))
                Text(text = stringResource(id = 2131952519))
            }
        }
}
