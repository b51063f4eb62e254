/*
 * Renders one ZalreLorItem as a rounded card: an upper row with an image, the license plate and
 * vehicle label, and a subscription plan badge, then a divider, then a status row. What differs
 * between the two looks hinges on one flag, whether the item's tagStatus equals
 * ZalreLorStatus.PENDING.status. A pending item gets orange tinting and the tag_needed text and
 * forwards taps to isClicked; any other status shows the tag serial number in green with a
 * checkmark and ignores taps. Null text fields render as empty strings.
 */
package app.zalrelor.ui2

import com.belrimex.brireza.R
import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.TextStyles
import com.belrimex.brireza.models.ZalreLorItem
import com.belrimex.brireza.models.ZalreLorStatus

@SuppressLint("ResourceAsColor")
@Composable
fun ZalreLorItemCard(
    item: ZalreLorItem, isClicked: (ZalreLorItem) -> Unit
) {

    // Recomputed from the item on each recomposition; drives clickability, both tints, the status
    // text and whether the checkmark shows.
    val isVisible = item.tagStatus == ZalreLorStatus.PENDING.status


    // Padding is applied before background and clickable, so the outer 10dp is a margin left
    // unpainted and outside the tap area.
    Column(
        modifier = Modifier
            .padding(10.dp)
            .background(
                color = colorResource(id = R.color.banner_surface),
                shape = RoundedCornerShape(12.dp)
            )
            .fillMaxWidth()
            .clickable {
                // The tap area is always present, but the callback fires only for pending items,
                // so taps on other cards do nothing.
                if (isVisible) isClicked(item)
            }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 5.dp, vertical = 12.dp)
        ) {
            Box(
                modifier = Modifier
                    .padding(horizontal = 5.dp)
                    .fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.toll_tag_smart_accent),
                    contentDescription = null,
                    modifier = Modifier.size(55.dp),
                    contentScale = ContentScale.Fit
                )
            }
            // The only weighted child in this row, so it takes all width left after the image box
            // and the plan badge are measured, pushing the badge to the end.
            Column(
                modifier = Modifier
                    .weight(2f)
            ) {
                // Plate above vehicle label; a null field shows as an empty line rather than
                // failing.
                Text(
                    text = item.licensePlate ?: "",
                    modifier = Modifier.padding(horizontal = 5.dp),
                    color = colorResource(id = R.color.moon_gray),
                    style = TextStyles.typography.labelMedium,
                )
                Text(
                    text = item.vehicleLabel ?: "",
                    modifier = Modifier.padding(horizontal = 5.dp),
                    color = colorResource(id = R.color.pale_steel_gray),
                    style = TextStyles.typography.labelLarge,
                )
            }
            // Background then border with the same 5dp shape draw a filled pill with a 1dp
            // outline; padding comes first so the 5dp gap sits outside the pill.
            Row(
                modifier = Modifier
                    .padding(horizontal = 5.dp)
                    .background(
                        color = colorResource(id = R.color.celestial_blue),
                        shape = RoundedCornerShape(5.dp)
                    )
                    .border(
                        width = 1.dp,
                        color = colorResource(id = R.color.shadow_black),
                        shape = RoundedCornerShape(5.dp)
                    )
            ) {
                // Height 25dp includes the 4dp padding on each side, leaving 17dp for the scaled
                // logo.
                Image(
                    painter = painterResource(id = R.drawable.account_uao_card_scheme_logo),
                    contentDescription = null,
                    modifier = Modifier
                        .height(25.dp)
                        .padding(4.dp)
                        .wrapContentHeight(Alignment.CenterVertically),
                    contentScale = ContentScale.Fit
                )
                // Centered vertically so the plan text lines up with the taller logo beside it.
                Text(
                    text = item.subscriptionPlan ?: "",
                    modifier = Modifier
                        .padding(horizontal = 4.dp)
                        .align(Alignment.CenterVertically),
                    color = colorResource(id = R.color.moon_gray),
                    fontWeight = FontWeight.Medium,
                    style = TextStyles.typography.labelMedium,
                )
            }
        }
        // Separates the identity row above from the tag status row.
        Divider(
            thickness = 1.dp, color = colorResource(id = R.color.divider)
        )
        // Status row: icon, text, then the optional checkmark, inset 12dp at the sides.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 12.dp,
                    vertical = 5.dp
                )
        ) {
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(vertical = 5.dp)
                    .fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) {
                // Tint switches with isVisible: safety_orange when pending, dark_green otherwise,
                // matching the text color beside it.
                Image(
                    painter = painterResource(id = R.drawable.toll_tag),
                    contentDescription = null,
                    modifier = Modifier
                        .size(30.dp)
                        .wrapContentHeight(),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(colorResource(id = if (isVisible) R.color.safety_orange else R.color.dark_green))
                )
            }
            // Pending shows the tag_needed string; otherwise the serial number, or empty when
            // null. Weight 2f lets it fill the width between the icon and the optional checkmark.
            Text(
                text = if (isVisible) stringResource(R.string.tag_needed) else item.tagSerialNumber ?: "",
                modifier = Modifier
                    .weight(2f)
                    .padding(horizontal = 5.dp)
                    .fillMaxHeight()
                    .wrapContentHeight(Alignment.CenterVertically),
                color = colorResource(id = if (isVisible) R.color.safety_orange else R.color.dark_green),
                fontWeight = FontWeight.Medium,
                style = TextStyles.typography.labelMedium,
            )
            // The checkmark appears only for non-pending items; when it is absent, the weighted
            // text takes the extra space.
            if(!isVisible)
            {
                // Inside this branch isVisible is false, so the tint expression always resolves to
                // dark_green.
                Image(
                    painter = painterResource(id = R.drawable.checkmark_24),
                    contentDescription = null,
                    modifier = Modifier.size(
                        30.dp,
                    ),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(colorResource(id = if (isVisible) R.color.safety_orange else R.color.dark_green))
                )
            }
        }
    }
}
