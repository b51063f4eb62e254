/*
 * Stateless Compose pieces of the order screens: a tinted note, the row showing the chosen
 * vehicle, and a bottom sheet for choosing another. The row hands back a Vehicle, but the sheet
 * hands back only a position. The caller therefore owns selectedIndex and maps the index into the
 * same vehicles list it passed. The caller also decides when the sheet is composed, since the
 * sheet's callbacks only report requests to leave it.
 */
package app.zalrelor.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belrimex.brireza.R
import com.belrimex.brireza.models.Vehicle

/** A highlighted note under a section, e.g. that the current plan ends when it is changed. */
@Composable
fun InfoNote(modifier: Modifier, text: String) {
    // The caller's modifier comes first and so applies outermost. Background before padding keeps
    // the 12dp inner space inside the rounded tinted box.
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.info_card_background), RoundedCornerShape(8.dp))
            .padding(12.dp)
    )
}

/**
 * The selected vehicle of the order: its type icon, plate and name. A tap hands the vehicle to
 * [onSeletiomClick] (to change it); without a vehicle the row asks to add one.
 */
@Composable
fun VehicleItem(vehicleTypeIcon: Int, vehibcleItem: Vehicle?, onSeletiomClick: (Vehicle) -> Unit) {
    // With no vehicle the row is not clickable, so the add-vehicle prompt does not react to taps.
    // With a vehicle, let passes it to the callback.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = vehibcleItem != null) { vehibcleItem?.let(onSeletiomClick) }
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // vehicleTypeIcon is a drawable resource id chosen by the caller.
        Image(
            painter = painterResource(vehicleTypeIcon),
            contentDescription = null,
            modifier = Modifier.size(40.dp)
        )
        Column(modifier = Modifier.padding(start = 12.dp)) {
            // A null vehicle shows only the prompt. Otherwise the plate sits above the label.
            if (vehibcleItem == null) {
                Text(text = stringResource(R.string.add_vehicle))
            } else {
                Text(text = vehibcleItem.vehiclePlate)
                Text(text = vehibcleItem.vehicleLabel)
            }
        }
    }
}

/**
 * The sheet in which one of the user's vehicles is chosen for the order: a tap on a vehicle
 * hands its position to [onVehicleSelected]; [onClose] or swiping the sheet away
 * ([onDismissRequest]) leaves it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VehicleSheet(
    selectedIndex: Int,
    sheetHeight: Dp,
    sheetState: SheetState,
    vehicles: List<Vehicle>,
    onVehicleSelected: (Int) -> Unit,
    onDismissRequest: () -> Unit,
    onClose: () -> Unit
) {
    // onDismissRequest fires on a swipe down or a tap outside the sheet. The sheet stays shown
    // until the caller stops composing it.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.fillMaxWidth(),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        containerColor = colorResource(R.color.field_background)
    ) {
        // The fixed sheetHeight comes from the caller, so the sheet keeps its size however many
        // vehicles there are.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(sheetHeight)
                .padding(16.dp)
        ) {
            Text(text = stringResource(R.string.selected_vehicle))
            // weight(1f) gives the list all the height left after the title and the button. A long
            // list scrolls inside it while Cancel stays in view.
            LazyColumn(modifier = Modifier.weight(1f)) {
                // index is the position in vehicles. A selectedIndex outside 0 until
                // vehicles.size, such as -1, marks no row.
                itemsIndexed(vehicles) { index, vehicle ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onVehicleSelected(index) }
                            .padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // onClick = null makes the radio button only an indicator, so the whole
                        // row's clickable takes the tap.
                        RadioButton(selected = index == selectedIndex, onClick = null)
                        // Plate and label are joined with two spaces, e.g. "12-D-345  Family car".
                        Text(
                            text = vehicle.vehiclePlate + "  " + vehicle.vehicleLabel,
                            modifier = Modifier.padding(start = 10.dp)
                        )
                    }
                }
            }
            // Cancel calls onClose, which is separate from onDismissRequest, so the caller can
            // tell a button press from a swipe.
            TextButton(onClick = onClose, modifier = Modifier.fillMaxWidth()) {
                Text(text = stringResource(R.string.dialog_cancel))
            }
        }
    }
}
