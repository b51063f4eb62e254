/*
 * Draws a section header row with a 15dp vector icon followed by a text label, both tinted with
 * the same colour resource and centred vertically.
 */
package app.zalrelor.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.belrimex.brireza.R
import app.theme.TextStyles.typography as AppTypography

/**
 * The caller's modifier is extended with fillMaxWidth, so the header always spans its parent's
 * width whatever modifier is passed in.
 */
@Composable
fun SectionHeader(modifier: Modifier, text: String) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative (null description) and shares the text's colour, so changing that
        // colour resource restyles both together.
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.img),
            contentDescription = null,
            modifier = Modifier.size(15.dp),
            tint = colorResource(id = 2131035298)
        )
        // fillMaxWidth on the Text makes it take all the width after the 15dp icon, so the label
        // wraps rather than leaving space at the end of the row.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = 2131035298),
            style = AppTypography.labelSmall
        )
    }
}
