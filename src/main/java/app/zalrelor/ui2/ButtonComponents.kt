/*
 * Provides a full-width button with 9dp rounded corners, a plain text label, and a click that
 * forwards to the given callback.
 */
package app.zalrelor.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ActionButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
    val roundedCornerShape = RoundedCornerShape(9.dp)
    // Padding is applied before fillMaxWidth, so the 10dp margin sits outside the button and the
    // button fills only the width left inside it.
    Button(
        onClick = { onClick() },
        modifier = modifier
            .padding(10.dp)
            .fillMaxWidth(),
        shape = roundedCornerShape
    ) {
        Text(text = text)
    }
}
