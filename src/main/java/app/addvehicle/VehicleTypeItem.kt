/*
 * Adds one clickable row per vehicle type to a lazy list. Each row has the type's small icon, its
 * description and a divider. The selection lives in the two state holders passed in. A click
 * writes the type and index into them and then reports both to onItemSelected. Because
 * previousIndex is read while composing, the matching row gets its trailing icon when the list
 * recomposes.
 */
package app.addvehicle

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.TextStyles.typography as Typography
import com.belrimex.brireza.R
import com.belrimex.brireza.models.VehicleType

/*
 * Populate the list with one row per vehicle type.
 * The row at [previousIndex] also shows an icon at its end.
 */
internal fun LazyListScope.vehicleSection(
    vehicleTypes: List<VehicleType>,
    onItemSelected: (Int, VehicleType?) -> Unit,
    previousIndex: MutableIntState,
    itemSelected: MutableState<VehicleType?>,
) = items(
    count = vehicleTypes.size,
    key = null,
    contentType = vehicleTypes::itemContentType,
) { index ->
    val type = vehicleTypes[index]

    // Reading intValue here subscribes each row to previousIndex. Clicking row 2 while it holds 0
    // moves the icon from row 0 to row 2. A value of -1 matches no row.
    val isSelected = previousIndex.intValue == index

    val fillMaxWidth = Modifier.fillMaxWidth()

    Row(
        modifier = fillMaxWidth
            .clickable {
                // Both holders are written before the callback runs, so code reached from
                // onItemSelected already sees the new selection. The value passed with !! was
                // assigned on this line from a list element typed VehicleType.
                itemSelected.value = type
                previousIndex.intValue = index
                onItemSelected.invoke(index, itemSelected.value!!)
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // smallIcon is handed to painterResource, so it has to be a drawable resource id.
        Image(
            painter = painterResource(id = type.smallIcon),
            contentDescription = null,
            modifier = Modifier.padding(start = 16.dp).size(20.dp),
            contentScale = ContentScale.Fit,
        )

        // When the selected row's Box is present, the leftover width splits 2 to 0.5. The text
        // then gets 80 percent and the icon box 20 percent.
        Text(
            text = type.description,
            modifier = Modifier.padding(16.dp).weight(2f),
            color = colorResource(id = R.color.sb_main_color),
            fontWeight = FontWeight.Normal,
            style = Typography.labelLarge,
        )

        // Rows that are not selected emit no Box, so their text takes all the leftover width.
        if(isSelected) {
            Box(
                modifier = Modifier.weight(0.5f).padding(end = 16.dp),
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = 2131165732),
                    contentDescription = null,
                    modifier = Modifier.size(25.dp).align(Alignment.CenterEnd),
                    tint = colorResource(id = 2131034242),
                )
            }
        }
    }

    // The divider is part of the same lazy item as the row, so each type's divider comes and goes
    // with that row.
    HorizontalDivider(thickness = 1.dp, color = colorResource(id = 2131034254))
}
