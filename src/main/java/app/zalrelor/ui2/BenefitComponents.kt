/*
 * Renders a heading followed by one horizontal row of benefit cards, one card per benefit.
 * BenefitList gives every card weight 1f so the row's width is split equally, and sets the row's
 * height to its intrinsic minimum so each card can stretch to the height of the tallest one.
 * BenefitCard stacks an icon, a title and, only when present, a highlighted message on a rounded
 * coloured background.
 */
package app.zalrelor.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.belrimex.brireza.R
import com.belrimex.brireza.models.NorsavexBenefits
import app.theme.TextStyles.typography as AppTypography

/**
 * Emits the header Text and the Row side by side with no wrapping layout, so how they stack is
 * decided by whatever layout the caller places this in; an empty list still shows the header and
 * an empty row.
 */
@Composable
fun BenefitList(benefits: List<NorsavexBenefits>) {
    Text(
        text = stringResource(R.string.are_you_getting_all_benefits),
        modifier = Modifier.padding(16.dp),
        color = colorResource(id = 2131035334),
        fontWeight = FontWeight.Medium,
        style = AppTypography.labelMedium
    )

    // Cards share the row's height
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each card takes an equal share, e.g. with three benefits the row width minus two 8dp
        // gaps is divided into three equal widths.
        benefits.forEach { benefit ->
            BenefitCard(modifier = Modifier.weight(1f), benefit = benefit)
        }
    }
}

/**
 * fillMaxHeight relies on the parent's IntrinsicSize.Min height so shorter cards match the
 * tallest; padding comes before background, so the 5dp top and 10dp bottom lie outside the
 * coloured shape.
 */
@Composable
fun BenefitCard(modifier: Modifier, benefit: NorsavexBenefits) {
    Column(
        modifier = modifier
            .padding(top = 5.dp, bottom = 10.dp)
            .fillMaxWidth()
            .fillMaxHeight()
            .background(color = colorResource(id = 2131035337), shape = RoundedCornerShape(12.dp)),
        horizontalAlignment = Alignment.Start
    ) {
        // Icon
        Image(
            painter = painterResource(id = benefit.icon),
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = 10.dp)
                .size(40.dp)
                .wrapContentSize(),
            contentScale = ContentScale.Fit
        )

        // The title gets no bottom-aligned spacer, so cards end right after their last text block
        // plus its 10dp padding.
        Text(
            text = benefit.title,
            modifier = Modifier.padding(start = 10.dp, end = 10.dp, bottom = 10.dp),
            color = colorResource(id = 2131035322),
            style = AppTypography.labelMedium
        )

        // An empty message skips this Text entirely, so no blank 10dp gap is left at the bottom of
        // the card.
        if (benefit.highlightedMessage.isNotEmpty()) {
            Text(
                text = benefit.highlightedMessage,
                modifier = Modifier.padding(start = 10.dp, end = 10.dp, bottom = 10.dp),
                color = colorResource(id = 2131034242),
                style = AppTypography.labelSmall
            )
        }
    }
}
