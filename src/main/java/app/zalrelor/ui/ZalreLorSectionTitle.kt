/*
 * Draws a padded, blue, medium-weight section heading inside a lazy list item. It picks the string
 * resource from kind: 0 is active tags, 1 is inactive tags, and any other value is licence
 * details. The companion's three shared instances cover those cases for the list.
 */
package app.zalrelor.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.TextStyles
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.belrimex.brireza.R

class ZalreLorSectionTitle(private val kind: Int) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val text = when(kind) {
            0 -> stringResource(R.string.active_tags)
            1 -> stringResource(R.string.inactive_tags)
            else -> stringResource(R.string.licence_details)
        }
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 10.dp),
            text = text,
            color = colorResource(R.color.blue),
            style = TextStyles.typography.titleMedium,
            fontWeight = FontWeight.Medium
        )
    }

    companion object {
        val FIRST_SECTION = ZalreLorSectionTitle(0)
        val SECOND_SECTION = ZalreLorSectionTitle(1)
        val THIRD_SECTION = ZalreLorSectionTitle(2)
    }
}
