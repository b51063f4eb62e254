/*
 * Row-scoped content for a button. It shows the cancel string centred, in the text_primary_2
 * colour and the theme's buttonText style, with text and colour looked up from resources at
 * composition.
 */
package app.datetime.picker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.TextStyles
import com.belrimex.brireza.R

val TextButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        color = colorResource(R.color.text_primary_2),
        text = stringResource(R.string.cancel),
        style = TextStyles.typography.buttonText,
        textAlign = TextAlign.Center,
    )
}
