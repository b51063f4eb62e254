/*
 * Draws the body of a modal sheet in one of two layouts, picked by showEmptyState. The empty-state
 * layout shows a title, a progress indicator and a caption, set between two weighted spacers. The
 * other layout shows a title, an image, a description, a primary ActionButton and a bordered
 * cancel TextButton, which call onPrimaryAction and onSecondaryAction. Both layouts use the same
 * root modifier.
 */
package app.sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belrimex.brireza.R
import app.theme.TextStyles
import app.checkout.ViewModelActionCallback
import app.checkout.SheetActionCallback
import app.zalrelor.ui2.ActionButton

/**
 * All inputs are private vals set at construction, so showing the other layout needs a new
 * instance.
 */
internal class ModalSheetContent(
    private val edgeSpacing: Dp,
    private val contentPadding: WindowInsets,
    private val showEmptyState: Boolean,
    private val onPrimaryAction: ViewModelActionCallback,
    private val onSecondaryAction: SheetActionCallback,
) {
    /**
     * This is a member extension on ColumnScope, so a caller needs both this instance and a
     * ColumnScope receiver to call it.
     */
    @Composable
    fun ColumnScope.invoke() {
        // The height is set before the padding, so the 16dp padding and the window insets shrink
        // the space inside edgeSpacing. For example, 400dp gives 368dp, less the insets.
        val rootColumn = Modifier
            .fillMaxWidth()
            .height(edgeSpacing)
            .padding(16.dp)
            .windowInsetsPadding(contentPadding)

        if (showEmptyState) {
            // Title, then a centered progress indicator and caption between flexible spacers
            Column(
                modifier = rootColumn,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.sync_layout),
                    color = colorResource(R.color.error_text),
                    textAlign = TextAlign.Center,
                    style = TextStyles.typography.headlineMedium,
                )
                // This spacer and the one below both have weight 1f, so they split the leftover
                // height evenly. That centers the indicator and caption between the title and the
                // bottom. It works only because the root column has a bounded height.
                Spacer(Modifier.weight(1f))
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = MaterialTheme.colorScheme.primary,
                    )
                }
                Text(
                    text = stringResource(R.string.sync_overflow),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 30.dp,
                            bottom = 30.dp,
                        ),
                    textAlign = TextAlign.Center,
                    style = TextStyles.typography.labelMedium,
                )
                Spacer(Modifier.weight(1f))
            }
            // This early return ends the composable, so the second layout is never emitted
            // alongside the empty state.
            return
        }
        Column(
            modifier = rootColumn,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.sync_window),
                color = colorResource(R.color.error_text),
                textAlign = TextAlign.Center,
                style = TextStyles.typography.headlineMedium,
            )
            // The 20dp padding inside the 120dp box leaves at most 80dp for the image, which
            // wrapContentSize centers. Fit keeps its aspect ratio, and the null contentDescription
            // leaves it without an accessibility description.
            Image(
                painter = painterResource(R.drawable.ic_wallet),
                contentDescription = null,
                modifier = Modifier
                    .size(120.dp)
                    .wrapContentSize()
                    .padding(20.dp),
                contentScale = ContentScale.Fit,
            )
            Text(
                text = stringResource(R.string.modal_sheet_button_desc),
                color = colorResource(R.color.card_on_bg),
                textAlign = TextAlign.Start,
                style = TextStyles.typography.labelMedium,
            )
            // The ActionButton gets only vertical spacing here, 20dp above and 10dp below.
            ActionButton(
                modifier = Modifier.padding(
                    start = 0.dp,
                    top = 20.dp,
                    end = 0.dp,
                    bottom = 10.dp,
                ),
                text = stringResource(R.string.vertical_pair),
                onClick = { onPrimaryAction() },
            )
            // The border and the button shape both use a 9dp radius, so the outline matches the
            // button's clipped shape. The border comes after the horizontal padding, so it is
            // drawn 10dp in from each side.
            TextButton(
                onClick = { onSecondaryAction() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
                    .border(1.dp, colorResource(R.color.sheet_border), RoundedCornerShape(9.dp)),
                shape = RoundedCornerShape(9.dp),
                content = { Text(stringResource(R.string.dialog_cancel)) },
            )
        }
    }
}
