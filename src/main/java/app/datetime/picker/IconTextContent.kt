/*
 * Shows an error row, a failed-card icon and the unable-to-add-payment-card message, only when
 * visible is true. Otherwise it emits nothing and takes up no space.
 */
package app.datetime.picker

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belrimex.brireza.R

@Composable
internal fun IconTextContent(visible: Boolean)
{
    if (visible)
    {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        )
        {
            // The 15dp icon is tinted with the error color. Its contentDescription is null, so the
            // text alone carries the message for accessibility.
            Icon(
                painter = painterResource(R.drawable.ic_card_failed),
                contentDescription = null,
                modifier = Modifier.size(15.dp),
                tint = colorResource(R.color.error)
            )
            // fillMaxWidth inside the Row gives the text whatever width is left after the icon.
            Text(
                text = stringResource(R.string.unable_to_add_payment_card),
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.error)
            )
        }
    }
}
