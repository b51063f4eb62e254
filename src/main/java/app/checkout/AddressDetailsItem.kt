/*
 * Renders the delivery-address block of one lazy list item. It draws a bold heading, then one of
 * two states: a tappable summary card of the entered name and address, or a search prompt with an
 * optional error line and an add button. The caller owns every MutableState passed in, and the
 * class only reads them. Changes arrive through the callbacks and the view model. The values are
 * read during composition, so changing any of them recomposes the block, and flipping
 * deliveryDetailsValid swaps the card for the prompt.
 */
package app.checkout

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.norsavex.viewmodel.AddVehicleViewModel
import app.theme.TextStyles.typography
import com.belrimex.brireza.models.CountyData

/**
 * Holds no state of its own, so the list builder can build a new instance on each composition and
 * invoke it at once with the item scope.
 */
class AddressDetailsItem(
    private val onAddAddressClicked: () -> Unit,
    private val onSearchAddressClicked: () -> Unit,
    private val deliveryDetailsValid: MutableState<Boolean>,
    private val firstName: MutableState<String>,
    private val lastName: MutableState<String>,
    private val addressLine1: MutableState<String>,
    private val addressLine2: MutableState<String>,
    private val town: MutableState<String>,
    private val postcode: MutableState<String>,
    private val county: MutableState<CountyData?>,
    private val viewModel: AddVehicleViewModel,
    private val showAddressError: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        with(lazyItemScope) {
            Text(
                text = stringResource(2131952557),
                modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp),
                color = colorResource(2131035334),
                fontWeight = FontWeight.Bold,
                style = typography.labelMedium,
            )

            // Read on every composition, so the branch is chosen again whenever the flag changes.
            if (deliveryDetailsValid.value) {

                // Tapping the card calls onAddAddressClicked, the same callback as the add button
                // in the other branch, not the search callback.
                Row(
                    modifier = Modifier
                        .padding(16.dp)
                        .background(colorResource(2131035337), RoundedCornerShape(5.dp))
                        .border(1.dp, colorResource(2131034253), RoundedCornerShape(5.dp))
                        .fillMaxWidth()
                        .clickable { onAddAddressClicked() },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The names go on the first line and the address parts on the second, joined
                    // by ", " even when a part is empty, and a null county adds an empty string.
                    // The regex removes any comma that has start or whitespace before it and
                    // whitespace, end or another comma after it. For example, with addressLine2
                    // empty, "1 High St, , Town" becomes "1 High St,  Town".
                    val accumulativeAddressString = "${firstName.value} ${lastName.value} " +
                            "\n${addressLine1.value}, ${addressLine2.value}, ${town.value}, ${postcode.value}, ${county.value?.name ?: ""}"

                    // Drop the separators left behind by empty address parts
                    Text(
                        text = accumulativeAddressString.replace(Regex("(?<=^|\\s),(?=\\s|$|,)"), ""),
                        modifier = Modifier.weight(4f).padding(16.dp),
                        style = typography.labelLarge,
                    )

                    // With weights of 4 and 1, the text takes four fifths of the row and this box
                    // the last fifth, with the icon at its end.
                    Box(
                        modifier = Modifier.weight(1f).padding(vertical = 20.dp).fillMaxHeight(),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        // The icon has its own click handler, which calls
                        // viewModel.clearDeliveryAddress.
                        AppImage(
                            painter = painterResource(2131165910),
                            modifier = Modifier
                                .padding(end = 16.dp)
                                .size(40.dp)
                                .clickable(onClick = viewModel::clearDeliveryAddress),
                            alignment = Alignment.TopEnd,
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            } else {
                // Tapping this row starts the search flow, while the button below adds an address,
                // so the two entry points stay separate.
                Row(
                    modifier = Modifier
                        .padding(16.dp)
                        .background(colorResource(2131035337), RoundedCornerShape(5.dp))
                        .fillMaxWidth()
                        .clickable { onSearchAddressClicked() },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(2131165882),
                        contentDescription = null,
                        modifier = Modifier.padding(horizontal = 5.dp).size(30.dp),
                        tint = colorResource(2131034251)
                    )

                    Text(
                        text = stringResource(2131952670),
                        modifier = Modifier.weight(4f).padding(start = 5.dp),
                        color = colorResource(2131034251),
                        style = typography.labelLarge,
                    )
                }

                // Shown only while the address is not valid and the caller has set
                // showAddressError; nothing here clears the flag.
                if (showAddressError.value) {
                    ErrorText(
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                        text = stringResource(2131952558)
                    )
                }

                Button(
                    onClick = { onAddAddressClicked() },
                    modifier = Modifier.padding(16.dp).fillMaxWidth(),
                    shape = RoundedCornerShape(9.dp),
                    content = { AddAddressButtonContent() }
                )
            }
        }
    }
}
