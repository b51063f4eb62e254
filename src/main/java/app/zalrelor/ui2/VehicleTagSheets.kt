package app.zalrelor.ui2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belrimex.brireza.R
import com.belrimex.brireza.models.VehicleType

/** The scroll state of a sheet's content, which scrolls within the sheet's fixed height. */
@Composable
fun rememberSheetContentState(): ScrollState = rememberScrollState()

/** The label of the tag details' opt-out button. */
@Composable
fun VehicleTagButtonLabel() {
    Text(text = stringResource(R.string.opt_out_tag))
}

/**
 * The body of the opt-out sheet: what opting out means, then Confirm and Cancel. [isDismissible]
 * is true while the opt-out request runs; a progress indicator then stands in for the buttons.
 */
@Composable
fun ModalSheetContent(
    height: Dp,
    state: ScrollState,
    onConfirm: () -> Unit,
    isDismissible: Boolean,
    onCancel: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .padding(16.dp)
            .verticalScroll(state),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.tag_action_title),
            color = colorResource(R.color.error_text),
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.opt_out_tag_message),
            modifier = Modifier.padding(vertical = 20.dp),
            textAlign = TextAlign.Start
        )
        if (isDismissible) {
            CircularProgressIndicator()
        } else {
            ActionButton(text = stringResource(R.string.opt_out_tag), onClick = onConfirm)
            TextButton(onClick = onCancel, modifier = Modifier.fillMaxWidth()) {
                Text(text = stringResource(R.string.dialog_cancel))
            }
        }
    }
}

/**
 * The sheet in which the tag's vehicle type is picked. A tap on a type marks it
 * ([onItemSelected] with its position) and hands it to [onTypeSelected]; the sheet is closed by
 * [onClose] or, when [isDismissible], by swiping it away ([onDismissRequest]).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VehicleTypeSheet(
    modifier: Modifier,
    selectedIndex: Int,
    height: Dp,
    sheetState: SheetState,
    vehicleTypes: List<VehicleType>,
    isDismissible: Boolean,
    onTypeSelected: (VehicleType) -> Unit,
    onItemSelected: (Int, VehicleType) -> Unit,
    onDismissRequest: () -> Unit,
    onClose: () -> Unit
) {
    ModalBottomSheet(
        onDismissRequest = { if (isDismissible) onDismissRequest() },
        modifier = modifier.fillMaxWidth(),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        containerColor = colorResource(R.color.field_background)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .padding(16.dp)
        ) {
            Text(text = stringResource(R.string.toll_tag_vehicle))
            vehicleTypes.forEachIndexed { index, type ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            onItemSelected(index, type)
                            onTypeSelected(type)
                        }
                        .padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RadioButton(selected = index == selectedIndex, onClick = null)
                    Text(text = type.description, modifier = Modifier.padding(start = 10.dp))
                }
            }
            TextButton(onClick = onClose, modifier = Modifier.fillMaxWidth()) {
                Text(text = stringResource(R.string.dialog_cancel))
            }
        }
    }
}

/**
 * The sheet that offers to add a vehicle: [onAdd] goes to the add-vehicle screen, [onDismiss]
 * closes it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddVehicleSheet(
    modifier: Modifier,
    sheetState: SheetState,
    onAdd: () -> Unit,
    onDismiss: () -> Unit
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier.fillMaxWidth(),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        containerColor = colorResource(R.color.field_background)
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text(text = stringResource(R.string.add_vehicle_confirm))
            ActionButton(text = stringResource(R.string.add_vehicle_button), onClick = onAdd)
            TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) {
                Text(text = stringResource(R.string.dialog_cancel))
            }
        }
    }
}
