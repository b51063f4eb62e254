package app.addvehicle

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.TextStyles
import com.belrimex.brireza.R

/**
 * Outlined button content: the annotate label with a padding of 5dp
 */
val OutlinedButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.text_annotate),
        modifier = Modifier.padding(5.dp),
        color = colorResource(R.color.aluminium),
        style = TextStyles.typography.headlineMedium
    )
}
