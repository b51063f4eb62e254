/*
 * Fills a column with a centred car tile image, a fixed vehicle-details prompt and an action
 * button. Only the button label, taken from titleRes, and its click action come from the caller.
 */
package app.datetime.picker

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.zalrelor.ui2.ButtonComponents
import com.belrimex.brireza.R

@Composable
internal fun ColumnScope.CardContent(
    @StringRes titleRes: Int,
    onClick: () -> Unit,
) {
    // The image is decorative: contentDescription is null, so accessibility services skip it.
    // Height 100dp is applied before padding 10dp, so the image gets at most 80dp of height, and
    // ContentScale.Fit keeps it within that box.
    Image(
        imageVector = ImageVector.vectorResource(R.drawable.tile_car),
        contentDescription = null,
        modifier = Modifier
            .height(100.dp)
            .padding(10.dp)
            .align(Alignment.CenterHorizontally)
            .wrapContentSize(),
        contentScale = ContentScale.Fit,
    )
    // The prompt text is fixed, centred in the column and in its own lines, and uses the primary
    // value text color.
    Text(
        text = stringResource(R.string.enter_vehicle_details),
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 5.dp)
            .align(Alignment.CenterHorizontally),
        color = colorResource(R.color.textValuePrimary),
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        style = AppTypography.textMedium,
    )
    // The caller's onClick is wrapped in a new lambda, and the label is resolved from titleRes on
    // each composition.
    ButtonComponents.ActionButton(
        label = stringResource(titleRes),
        onClick = { onClick() },
    )
}
