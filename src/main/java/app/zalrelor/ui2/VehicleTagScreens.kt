/*
 * Renders a vehicle tag screen with Jetpack Compose, driven by state flows collected from
 * VehicleTagViewModel: a header with the tag serial, a tappable row with plate and vehicle label,
 * a vehicle type row and a submit button. Taps go to view-model methods, and boolean flows from
 * the view model decide which of three modal bottom sheets is composed. All sheets share one
 * SheetState, and dismiss, confirm and add actions reach the view model only after the hide
 * coroutine finishes. A null zalreLorItem makes every text field fall back to an empty string.
 */
package app.zalrelor.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belrimex.brireza.models.ZalreLorItem
import com.belrimex.brireza.models.VehicleType
import kotlinx.coroutines.launch
import app.theme.TextStyles.typography as AppTypography
import app.norsavex.viewmodel.VehicleTagViewModel

/**
 * Collecting the view-model flows as Compose state makes any emission recompose the screen;
 * onChangeVehicleClicked gets the current item's tag serial and vehicle type id, and
 * onAddVehicleClicked runs only after the add sheet has hidden.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VehicleTagScreen(
	viewModel: VehicleTagViewModel,
	onAddVehicleClicked: () -> Unit,
	onChangeVehicleClicked: (tagSerial: String, type: Int) -> Unit,
	onBackPress: () -> Unit
) {
	val selectedVehicleType by viewModel.selectedVehicleType.collectAsState()
	val vehicleTypeSelection by viewModel.vehicleTypeSelection.collectAsState()
	var selectedPosition by remember { mutableIntStateOf(0) }
	val showAddVehicleSheet by viewModel.showAddVehicleSheet.collectAsState()
	val showVehicleTypeSheet by viewModel.showVehicleTypeSheet.collectAsState()
	val vehicleTypes: List<VehicleType> by viewModel.vehicleTypes.collectAsState()
	val changeVehicleRequest by viewModel.changeVehicleRequest.collectAsState()
	// Because the remember below has no key, the sheet height is computed once from the screen
	// height read at first composition; for example 900 dp gives a 600 dp sheet, kept across later
	// recompositions.
	val screenHeightDp = LocalConfiguration.current.screenHeightDp.toFloat()
	// Bottom sheets take two thirds of the screen height
	val sheetHeight by remember { mutableStateOf((screenHeightDp * 2 / 3).dp) }
	val isSheetDismissible by viewModel.isSheetDismissible.collectAsState()
	val showPlateActionSheet by viewModel.showPlateActionSheet.collectAsState()
	val zalreLorItem by viewModel.zalreLorItem.collectAsState()
	val scope = rememberCoroutineScope()
	// skipPartiallyExpanded opens each sheet fully expanded and hides it in one step, and
	// confirmValueChange returning true accepts every drag-driven state change; this single state
	// is reused by the plate, vehicle type and add vehicle sheets.
	val sheetState = rememberModalBottomSheetState(
		skipPartiallyExpanded = true,
		confirmValueChange = { true }
	)

	Column(
		modifier = Modifier
			.fillMaxSize()
			.background(colorResource(2131034926))
	) {
		TopBar(stringResource(2131952701)) { onBackPress() }

		ZalreLorHeader(zalreLorItem)

		// When zalreLorItem is null the caller receives an empty serial and type 0 rather than
		// null values.
		ZalreLorDetails(
			zalreLorItem = zalreLorItem,
			onChangeVehicleClicked = { onChangeVehicleClicked(zalreLorItem?.tagSerialNumber.orEmpty(), zalreLorItem?.vehicleType ?: 0) }
		)

		Divider(
			modifier = Modifier.padding(horizontal = 10.dp),
			thickness = 1.dp,
			color = colorResource(2131034254)
		)

		// IntrinsicSize.Min makes the row as tall as its tallest text, so the trailing Box with
		// fillMaxHeight centres the icon vertically instead of stretching the row; a tap anywhere
		// in the row goes to onVehicleTypeClicked.
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.height(IntrinsicSize.Min)
				.background(colorResource(2131035337))
				.clickable { viewModel.onVehicleTypeClicked() }
		) {
			Text(
				text = stringResource(2131952726),
				modifier = Modifier.padding(16.dp, 10.dp),
				fontWeight = FontWeight.Medium,
				style = AppTypography.labelLarge
			)
			// Description of the vehicle type matching the tag's vehicle type
			Text(
				text = vehicleTypes.firstOrNull { it.id == zalreLorItem?.vehicleType }?.description.orEmpty(),
				modifier = Modifier
					.padding(10.dp)
					.weight(2f),
				color = colorResource(2131034245),
				textAlign = TextAlign.End,
				style = AppTypography.labelMedium
			)
			Box(
				modifier = Modifier
					.padding(horizontal = 10.dp)
					.fillMaxHeight(),
				contentAlignment = Alignment.Center
			) {
				Image(
					painter = painterResource(2131165740),
					contentDescription = null,
					modifier = Modifier.size(30.dp),
					colorFilter = ColorFilter.tint(colorResource(2131034160))
				)
			}
		}

		// The show animation is launched first, and onSubmitClicked runs when that coroutine
		// completes, whether it finished normally or was cancelled.
		Button(
			onClick = { scope.launch { sheetState.show() }.invokeOnCompletion { viewModel.onSubmitClicked() } },
			modifier = Modifier.padding(16.dp)
		) {
			VehicleTagButtonLabel()
		}

		// onCancel goes straight to the view model, while onDismiss and onConfirm wait for the
		// hide coroutine to complete before notifying it.
		if (showPlateActionSheet) {
			PlateAction(
				heightModifier = sheetHeight,
				sheetState = sheetState,
				isDismissible = isSheetDismissible,
				onDismiss = { scope.launch { sheetState.hide() }.invokeOnCompletion { viewModel.onDismiss() } },
				onCancel = { viewModel.onCancel() },
				onConfirm = { scope.launch { sheetState.hide() }.invokeOnCompletion { viewModel.onConfirm() } }
			)
		}

		if (showVehicleTypeSheet) {
			// This is -1 when zalreLorItem is null or no type id matches its vehicleType.
			val selectedIndex = vehicleTypes.indexOfFirst { it.id == zalreLorItem?.vehicleType }
			// Arguments are positional, so their order must match VehicleTypeSheet's parameters;
			// the first dismiss lambda notifies the view model immediately, the second only after
			// the sheet has hidden.
			VehicleTypeSheet(
				Modifier,
				selectedIndex,
				sheetHeight,
				sheetState,
				vehicleTypes,
				isSheetDismissible,
				{ type -> viewModel.onDropdownSelected(type) },
				{ position, _ -> selectedPosition = position },
				{ viewModel.onDismiss() },
				{ scope.launch { sheetState.hide() }.invokeOnCompletion { viewModel.onDismiss() } }
			)
		}

		if (showAddVehicleSheet) {
			AddVehicleSheet(
				Modifier,
				sheetState,
				{
					// The view model is dismissed before navigation starts, and both happen only
					// after the hide coroutine completes, so the shared sheet state has settled
					// before onAddVehicleClicked leaves the screen.
					scope.launch { sheetState.hide() }.invokeOnCompletion {
						viewModel.onDismiss()
						onAddVehicleClicked()
					}
				},
				{ scope.launch { sheetState.hide() }.invokeOnCompletion { viewModel.onDismiss() } }
			)
		}
	}
}

/**
 * Shows a fixed label above the tag serial number, which is empty when the item is null.
 */
@Composable
fun ZalreLorHeader(zalreLorItem: ZalreLorItem?) {
	Row(
		modifier = Modifier
			.fillMaxWidth()
			.padding(16.dp)
	) {
		Image(
			painter = painterResource(2131165860),
			contentDescription = null,
			modifier = Modifier
				.size(40.dp)
				.wrapContentSize()
		)

		Column(
			modifier = Modifier.padding(horizontal = 10.dp)
		) {
			Text(
				text = stringResource(2131952606),
				color = colorResource(2131034923),
				fontWeight = FontWeight.Medium,
				style = AppTypography.labelMedium
			)
			Text(
				text = zalreLorItem?.tagSerialNumber.orEmpty(),
				color = colorResource(2131035334),
				fontWeight = FontWeight.Medium,
				style = AppTypography.labelLarge
			)
		}
	}
}

/**
 * Because clickable comes after padding in the chain, the touch area is the content inside the 5
 * dp horizontal and 12 dp vertical padding, while the background still covers the full row.
 */
@Composable
fun ZalreLorDetails(
	zalreLorItem: ZalreLorItem?,
	onChangeVehicleClicked: () -> Unit
) {
	Row(
		modifier = Modifier
			.fillMaxWidth()
			.height(IntrinsicSize.Min)
			.background(colorResource(2131035337))
			.padding(5.dp, 12.dp)
			.clickable { onChangeVehicleClicked() }
	) {
		Box(
			modifier = Modifier
				.padding(horizontal = 5.dp)
				.fillMaxHeight(),
			contentAlignment = Alignment.Center
		) {
			Image(
				painter = painterResource(2131165750),
				contentDescription = null,
				modifier = Modifier.size(55.dp)
			)
		}

		// weight(2f) gives this column all width left after the two unweighted icon boxes, which
		// keeps the trailing image at the row's end; the plate and vehicle label fall back to
		// empty strings for a null item.
		Column(modifier = Modifier.weight(2f)) {
			Text(
				text = zalreLorItem?.licensePlate.orEmpty(),
				modifier = Modifier.padding(horizontal = 5.dp),
				color = colorResource(2131034923),
				style = AppTypography.labelMedium
			)

			Text(
				text = zalreLorItem?.vehicleLabel.orEmpty(),
				modifier = Modifier.padding(horizontal = 5.dp),
				color = colorResource(2131034153),
				style = AppTypography.labelLarge
			)
		}

		Box(
			modifier = Modifier
				.padding(horizontal = 5.dp)
				.fillMaxHeight(),
			contentAlignment = Alignment.Center
		) {
			Image(
				painter = painterResource(2131165740),
				contentDescription = null,
				modifier = Modifier.size(30.dp),
				colorFilter = ColorFilter.tint(colorResource(2131034160))
			)
		}
	}
}


/**
 * Wraps ModalSheetContent in a ModalBottomSheet that uses the caller's sheetState, so the screen
 * controls hiding; a swipe or scrim tap triggers onDismissRequest, which calls onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlateAction(
	modifier: Modifier = Modifier,
	heightModifier: Dp,
	sheetState: SheetState,
	isDismissible: Boolean,
	onDismiss: () -> Unit,
	onCancel: () -> Unit,
	onConfirm: () -> Unit
) {
	val contentState = rememberSheetContentState()
	ModalBottomSheet(
		onDismissRequest = { onDismiss() },
		modifier = modifier.fillMaxWidth(),
		sheetState = sheetState,
		shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
		containerColor = colorResource(2131035337)
	) {
		ModalSheetContent(
			height = heightModifier,
			state = contentState,
			onConfirm = {onConfirm()},
			isDismissible = !isDismissible,
			onCancel = {onCancel()}
		)
	}

}
