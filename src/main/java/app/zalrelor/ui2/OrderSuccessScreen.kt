/*
 * Lays out one centred column for the end of the tag order, built only from a drawable, two string
 * resources and the shared ActionButton. It keeps no state of its own, and its only way out is the
 * onDone callback the caller supplies.
 */
package app.zalrelor.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belrimex.brireza.R

/**
 * Shown once the tag order was placed: a tick, what happens next (the tag is posted to the
 * delivery address) and a button that leaves the order flow ([onDone]).
 */
@Composable
fun OrderSuccessScreen(onDone: () -> Unit) {
    // fillMaxSize with Arrangement.Center centres the group vertically as well as horizontally.
    // The 16dp padding keeps centred text off the screen edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription leaves the tick out of accessibility reading, so the title
        // below carries the meaning.
        Image(
            painter = painterResource(R.drawable.ic_tick),
            contentDescription = null,
            modifier = Modifier.size(80.dp)
        )
        Text(
            text = stringResource(R.string.tag_order_success_title),
            modifier = Modifier.padding(top = 20.dp),
            textAlign = TextAlign.Center
        )
        // The vertical padding puts 20dp both above and below the message, spacing it from the
        // title and from the button.
        Text(
            text = stringResource(R.string.tag_order_success_message),
            modifier = Modifier.padding(vertical = 20.dp),
            textAlign = TextAlign.Center
        )
        // The tap only calls onDone; the screen itself does nothing else.
        ActionButton(text = stringResource(R.string.done), onClick = onDone)
    }
}
