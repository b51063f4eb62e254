/*
 * Builds the subscription checkout screen in Compose. It shows a scrolling list with the plan
 * details, the chosen vehicle and its plan, the address, a block of fee and date rows, and a terms
 * checkbox with a start button. Nearly all state comes from AddVehicleViewModel flows read with
 * collectAsState, so each new value recomposes the screen. User actions go back to the view model
 * or to callbacks supplied by the caller. While loginPending is true, a full-screen progress view
 * replaces everything. Two modal sheets, one for picking a vehicle and one for adding one, share a
 * single bottom sheet state and appear when view model flags are set.
 */
package app.checkout

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.TextStyles
import app.norsavex.viewmodel.AddVehicleViewModel
import app.zalrelor.ui2.InfoNote
import app.zalrelor.ui2.AddVehicleSheet
import app.zalrelor.ui2.VehicleItem
import app.zalrelor.ui2.VehicleSheet
import com.belrimex.brireza.R
import com.belrimex.brireza.models.SubscriptionPlans
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.models.VehicleType
import kotlinx.coroutines.launch

private val defaultPlan = SubscriptionPlans(
    id = 1,
    icon = 2131165816,
    heading = "Unlimited Toll Pass",
    type = "Pay monthly",
    smallDescription = "Ideal for frequent toll users who want hassle-free payments, so they never miss a toll",
    fullDescription = "Ideal for frequent toll users who want hassle-free payments, so they never miss a toll. Monthly payment automatically deducted from your wallet or the stored card on your account.",
    planInformation = "Monthly payment automatically deducted from your wallet or the stored card on your account.",
    listOf(),
    listOf(),
)
const val DEFAULT_PLAN_ID = 0
/**
 * The label sits on the left and the value is right-aligned on the right. Both Texts get
 * weight(1f), so each half of the row is always the same width, and a long value wraps inside its
 * own half instead of pushing the label aside.
 */
@Composable
fun InfoRow(label: String, value: String) {
    Row(Modifier.fillMaxWidth()) {
        Text(label, modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp).weight(1f), style = TextStyles.typography.labelMedium)
        Text(value, modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp).weight(1f), textAlign = TextAlign.End, style = TextStyles.typography.labelMedium )
    }
}
/**
 * Emits its header row, description, heading, card row and italic note as siblings with no
 * container of its own, so the caller's layout decides how they are stacked; here that is the
 * first LazyColumn item.
 */
@Composable
private fun PlanDetails(subscriptionPlan: SubscriptionPlans) {
    Row(
        modifier = Modifier.padding(16.dp, 16.dp, 16.dp, 0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The heading and the chip Box both take weight(1f), so a long heading wraps within the
        // left half and never crowds the chip.
        Text(
            text = subscriptionPlan.heading,
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.grey_80),
            style = TextStyles.typography.headlineMedium,
            fontWeight = FontWeight.Bold
        )
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterEnd
        ) {
            // The chip is disabled and its onClick does nothing, so it works only as a label. Its
            // border is built with enabled = true so that the chip_border colour is chosen even
            // though the chip itself is disabled.
            SuggestionChip(
                onClick = {},
                label = { Text(text = subscriptionPlan.type) },
                modifier = Modifier.padding(0.dp),
                enabled = false,
                shape = RoundedCornerShape(20),
                colors = SuggestionChipDefaults.suggestionChipColors(
                    containerColor = colorResource(R.color.chip_background)
                ),
                border = SuggestionChipDefaults.suggestionChipBorder(
                    enabled = true,
                    borderColor = colorResource(R.color.chip_border)
                )
            )
        }
    }
    Text(
        modifier = Modifier.padding(16.dp, 8.dp),
        text = subscriptionPlan.fullDescription,
        color = colorResource(R.color.grey_70),
        style = TextStyles.typography.labelMedium,
    )
    Text(
        modifier = Modifier.padding(16.dp),
        text = stringResource(R.string.all_you_get),
        color = colorResource(R.color.grey_80),
        style = TextStyles.typography.labelMedium,
        fontWeight = FontWeight.Bold
    )
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Every card shares the row width equally
        val cardModifier = Modifier
            .padding(vertical = 10.dp)
            .weight(1f)
            .background(colorResource(R.color.card_background), RoundedCornerShape(12))
            .fillMaxWidth()
        // Adds one card per entry in planInformationCards, all sharing cardModifier and therefore
        // one weight each. For example, three cards on a 360dp screen get (360 − 32 padding − 2×8
        // spacing) / 3 ≈ 104dp each. An empty list leaves the row empty.
        subscriptionPlan.planInformationCards.forEach {
            PlanInformationRow(
                modifier = cardModifier,
                detail = it.text,
                icon = it.icon
            )
        }
    }
    Text(
        modifier = Modifier.padding(16.dp, 8.dp),
        text = stringResource(R.string.unlimited_toll_tag_includes),
        color = colorResource(R.color.grey_70),
        style = TextStyle(fontSize = 14.sp, fontStyle = FontStyle.Italic),
    )
}

/**
 * Draws one benefit card: an icon tinted grey_70 at a fixed 30dp height above its text. The icon
 * value goes straight to painterResource, so it must be a drawable resource id.
 */
@Composable
private fun PlanInformationRow(
    modifier: Modifier,
    detail: String,
    icon: Int
) {
    Column(modifier) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 5.dp)
                .height(30.dp)
                .wrapContentWidth(),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(colorResource(R.color.grey_70))
        )
        Text(
            modifier = Modifier.padding(10.dp, 0.dp, 10.dp, 10.dp),
            text = detail,
            color = colorResource(R.color.grey_70),
            style = TextStyles.typography.labelMedium,
        )
    }
}

/**
 * The opt-in is needed because TopAppBar and rememberModalBottomSheetState belong to the
 * experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionScreen(
    viewModel: AddVehicleViewModel,
    item: SubscriptionPlans,
    onSearchAddressClicked: () -> Unit,
    onAddAddressClicked: () -> Unit,
    onBackPressed: () -> Unit,
    onAddVehicle: () -> Unit,
    onShowBottomNav: (Boolean) -> Unit,
    onGetStartedClicked: () -> Unit,
    onChangeVehicleClicked: (Vehicle, List<VehicleType>) -> Unit,
    onTermsAndConditionsClicked: () -> Unit
) {
    // Kept here so that the Get Started handler can scroll the same list back to its first item.
    val listState = rememberLazyListState()
    val showAddVehicleSheet by viewModel.showAddVehicleSheet.collectAsState()
    val configuration = LocalConfiguration.current

    val screenHeight = configuration.screenHeightDp.dp
    // Computed only when first composed: two thirds of the screen height. For example, a 900dp
    // screen gives a 600dp sheet. It is passed to VehicleSheet as its height.
    val sheetHeight = remember { mutableStateOf(screenHeight * 2 / 3) }
    // Holds the index last picked in VehicleSheet. It stays -1 until the user picks one, and it is
    // fed back to the sheet as selectedIndex so the choice shows as selected when the sheet
    // reopens.
    val seletedVItems = remember { mutableIntStateOf(-1) }
    val showSheet =  remember { mutableStateOf(false) }
    val showVehicleSheet =  remember { mutableStateOf(false) }
    val showAddVehicle = remember { mutableStateOf(false) }
    val termsAccepted by viewModel.termsAccepted.collectAsState()
    val selectedVehicle by viewModel.selectedVehicle.collectAsState()
    val isModifying by viewModel.isModifying.collectAsState()
    val startDate by viewModel.startDate.collectAsState()
    val monthlyFee by viewModel.monthlyFee.collectAsState()
    val paymentMethod by viewModel.paymentMethod.collectAsState()
    val tagFee by viewModel.tagFee.collectAsState()
    val discount by viewModel.discount.collectAsState()
    val billingDate by viewModel.billingDate.collectAsState()
    val totalAmount by viewModel.totalAmount.collectAsState()
    val selectedVehicleType by viewModel.selectedVehicleType.collectAsState()
    // The loading view below is driven by the view model's loginPending flow.
    val isLoading by viewModel.loginPending.collectAsState()
    val isVehicleSheetVisible by viewModel.isVehicleSheetVisible.collectAsState()
    val vehicles by viewModel.vehicles.collectAsState()
    val address by viewModel.address.collectAsState()
    val tollTags by viewModel.vehicleTypes.collectAsState()
    val scope = rememberCoroutineScope()
    // Both sheets use this one state. skipPartiallyExpanded makes a sheet open fully, and
    // confirmValueChange returning true accepts every state change, including swipe-to-dismiss.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { true }
    )

    // While loading, none of the checkout content is composed. Only the spinner and the
    // please_login text appear.
    if (isLoading) {
        Column(
            modifier = Modifier
                .background(colorResource(R.color.loading_background))
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .padding(10.dp)
                    .fillMaxWidth()
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(bottom = 20.dp)
                )
            }
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.please_login),
                textAlign = TextAlign.Center,
                style = TextStyles.typography.headlineMedium
            )
        }
        // Runs each time this branch recomposes, telling the caller to hide the bottom navigation
        // while loading; the other branch passes true.
        onShowBottomNav(false)
    } else {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(onClick = onBackPressed) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    }
                )
            }
        ) { paddingValues ->
            LazyColumn(
                modifier = Modifier.padding(paddingValues),
                state = listState
            ) {
                // Each section is its own lazy item, so sections that scroll off-screen can be
                // disposed and composed again on their own.
                item { PlanDetails(item) }
                item {
                    // Both add-tag callbacks call openVehicleSheet, which drives the
                    // isVehicleSheetVisible flow that shows VehicleSheet further down.
                    VehicleCard(
                        vehicle = selectedVehicle,
                        selectedVehicleType = selectedVehicleType,
                        tollTags = tollTags,
                        isModifying = isModifying,
                        onChangeVehicleClicked = onChangeVehicleClicked,
                        onAddTagSuccess = { viewModel.openVehicleSheet() },
                        onAddTagFailure = { viewModel.openVehicleSheet() },
                    )
                }
                item {
                    // The address string from the view model is shown as-is. Searching or adding
                    // an address is left to the caller's callbacks.
                    InfoRow(stringResource(R.string.address), address)
                    Row(modifier = Modifier.padding(horizontal = 16.dp)) {
                        TextButton(onClick = onSearchAddressClicked) {
                            Text(stringResource(R.string.search_address))
                        }
                        TextButton(onClick = onAddAddressClicked) {
                            Text(stringResource(R.string.add_address))
                        }
                    }
                }
                // All seven values are strings taken directly from view model flows. No formatting
                // or arithmetic happens here, so the total is whatever the view model computed.
                item {
                    InfoRow(stringResource(R.string.start_date), startDate)
                    InfoRow(stringResource(R.string.monthly_fee), monthlyFee)
                    InfoRow(stringResource(R.string.tag_fee), tagFee)
                    InfoRow(stringResource(R.string.discount), discount)
                    InfoRow(stringResource(R.string.total), totalAmount)
                    InfoRow(stringResource(R.string.payment_method), paymentMethod)
                    InfoRow(stringResource(R.string.next_billing_date), billingDate)
                }
                item {
                    Row(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The checkbox holds no local state. A tap goes to setTermsAccepted, and
                        // the tick changes only once the termsAccepted flow emits the new value.
                        Checkbox(
                            checked = termsAccepted,
                            onCheckedChange = { viewModel.setTermsAccepted(it) }
                        )
                        TextButton(onClick = onTermsAndConditionsClicked) {
                            Text(stringResource(R.string.terms_and_conditions))
                        }
                    }
                    // Stays disabled until termsAccepted is true. The press then takes one of two
                    // paths, depending on whether a vehicle is selected yet.
                    Button(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        onClick = {
                            if (selectedVehicle == null) {
                                // The object built from the view model and 2 is invoked
                                // immediately by the trailing ().
                                ViewModelActionCallback(viewModel, 2)()
                            } else {
                                showSheet.value = true
                                // The scroll runs in its own coroutine, so onGetStartedClicked is
                                // called right away rather than after the scroll animation ends.
                                scope.launch { listState.animateScrollToItem(0) }
                                onGetStartedClicked()
                            }
                        },
                        enabled = termsAccepted,
                        shape = RoundedCornerShape(8.dp)
                    ) {
                        Text(stringResource(R.string.get_started))
                    }
                }
            }
        }
        // Runs on every recomposition outside the loading state, so the bottom navigation is shown
        // again once loading ends.
        onShowBottomNav(true)
        // Picking a vehicle stores its index both locally and in the view model, then animates the
        // sheet closed.
        if (isVehicleSheetVisible) {
            VehicleSheet(
                selectedIndex = seletedVItems.intValue,
                sheetHeight = sheetHeight.value,
                sheetState = sheetState,
                vehicles = vehicles,
                onVehicleSelected = { index ->
                    seletedVItems.intValue = index
                    viewModel.selectVehicle(index)
                    scope.launch { sheetState.hide() }
                },
                onDismissRequest = { viewModel.hideVehicleSheet() },
                onClose = {
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        // invokeOnCompletion runs once the hide animation's job ends, whether it
                        // finished or was cancelled. Clearing the flag only then keeps the sheet
                        // from leaving composition mid-animation.
                        viewModel.hideVehicleSheet()
                    }
                }
            )
        }
        // The arguments are positional: modifier, the shared sheet state, then two callbacks. Both
        // callbacks animate the sheet away before clearing showAddVehicleSheet. Only the first
        // then goes on to onAddVehicle.
        if (showAddVehicleSheet) {
            AddVehicleSheet(
                Modifier,
                sheetState,
                {
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        viewModel.hideAddVehicleSheet()
                        // Called after the flag is cleared, so the caller acts once the sheet has
                        // gone.
                        onAddVehicle()
                    }
                },
                {
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        viewModel.hideAddVehicleSheet()
                    }
                }
            )
        }
    }


}
/*
 * Shows the selected vehicle and the description of its plan.
 */
@Composable
fun VehicleCard(
    vehicle: Vehicle?,
    selectedVehicleType: VehicleType?,
    tollTags: List<VehicleType>,
    isModifying: Boolean,
    onChangeVehicleClicked: (Vehicle, List<VehicleType>) -> Unit,
    onAddTagSuccess: () -> Unit,
    onAddTagFailure: () -> Unit,
) {
    // Title
    Text(
        text = stringResource(R.string.selected_vehicle),
        modifier = Modifier.padding(16.dp),
        color = colorResource(R.color.grey_80),
        fontWeight = FontWeight.Bold,
        style = TextStyles.typography.labelMedium,
    )

    // Falls back to the R.drawable.car icon when no vehicle type is selected, and vehicle may be
    // null. A selection passes the chosen vehicle and the full tollTags list to
    // onChangeVehicleClicked, then calls onAddTagFailure, which on SubscriptionScreen reopens the
    // vehicle sheet.
    VehicleItem(
        vehicleTypeIcon = selectedVehicleType?.mediumIcon ?: R.drawable.car,
        vehibcleItem = vehicle,
        onSeletiomClick = { selected ->
            onChangeVehicleClicked(selected, tollTags)
            onAddTagFailure()
        })

    Divider(
        modifier = Modifier.padding(horizontal = 10.dp),
        thickness = 1.dp,
        color = colorResource(R.color.divider)
    )

    // The whole row is clickable and calls onAddTagSuccess. Height IntrinsicSize.Min makes the row
    // as tall as its tallest text, so the chevron Box, using fillMaxHeight, can centre the icon
    // vertically against wrapped description text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(colorResource(R.color.card_background))
            .clickable { onAddTagSuccess() }
    ) {
        // This Text has no weight, so it is measured at its natural width. The description after
        // it is the only weighted child and takes all remaining width, falling back to the
        // add_vehicle string when no vehicle type is selected.
        Text(
            text = stringResource(R.string.your_current_plan),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            fontWeight = FontWeight.Bold,
            style = TextStyles.typography.labelLarge,
        )

        // ToolTag Plan Description
        Text(
            text = selectedVehicleType?.`description` ?: stringResource(R.string.add_vehicle),
            modifier = Modifier
                .padding(10.dp)
                .weight(2f),
            color = colorResource(R.color.grey_30),
            textAlign = TextAlign.End,
            style = TextStyles.typography.labelMedium,
        )

        Box(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .fillMaxHeight(),
            contentAlignment = Alignment.Center
        ) {
            // The chevron is decorative: contentDescription is null and the click is handled by
            // the whole row.
            Image(
                painter = painterResource(R.drawable.chevron_right),
                contentDescription = null,
                modifier = Modifier.size(30.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(colorResource(R.color.black))
            )
        }
    }

    // Show a note in case of Modify
    if (isModifying) {
        // Appears only while isModifying is true, warning that the current plan ends if the
        // vehicle's plan is changed.
        InfoNote(
            modifier = Modifier.padding(16.dp),
            text = stringResource(R.string.your_current_plan_will_end_upon_change)
        )
    }
}
