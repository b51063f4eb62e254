/*
 * Sample data and Compose UI for the tag subscription flow. The top-level lists and sampleVehicle
 * are fixed in-memory values built from model classes, while PlanHeader and TitledInfoCard are
 * stateless building blocks. SubscriptionScreen reads several flows from AddVehicleViewModel and
 * shows either a spinner or a scaffold listing plans. It reports clicks through its callbacks
 * instead of changing state itself. After that main content it may also emit a TitledInfoCard
 * chosen by the latest uiEvents value, and that card's Retry button can dispatch SaveVehicleAction
 * back to the view model.
 */
package app.plans

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.asFlow
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.belrimex.brireza.R
import com.belrimex.brireza.models.SubscriptionPlans
import com.belrimex.brireza.models.ZalreLorItem
import com.belrimex.brireza.models.NorsavexBenefits
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.models.VehicleType
import app.norsavex.viewmodel.AddVehicleViewModel
import app.theme.TextStyles.typography as Typography

/**
 * One plan with id 1. The two trailing emptyList() arguments are passed by position, so their
 * meaning follows the SubscriptionPlans constructor order. Its type text "Pay monthly" matches the
 * subscriptionPlan string in the zalreLorItems entries below.
 */
val subscriptionPlans: ArrayList<SubscriptionPlans> = arrayListOf(
    SubscriptionPlans(
        id = 1,
        icon = R.drawable.ic_infinity,
        heading = "Unlimited Toll Pass",
        type = "Pay monthly",
        smallDescription = "Ideal for frequent toll users who want hassle-free payments, so they never miss a toll",
        fullDescription = "Ideal for frequent toll users who want hassle-free payments, so they never miss a toll. Monthly payment automatically deducted from your wallet or the stored card on your account.",
        planInformation = "Monthly payment automatically deducted from your wallet or the stored card on your account.",
        emptyList(),
        emptyList()
    )
)

/**
 * Four benefit rows in display order; the first two carry the highlight text "Included" and the
 * last two pass an empty highlightedMessage.
 */
val norsavexBenefits = arrayListOf(
    NorsavexBenefits(
        title = "Free Tag & Holder",
        highlightedMessage = "Included",
        icon = R.drawable.ic_tick
    ),
    NorsavexBenefits(
        title = "Free Delivery",
        highlightedMessage = "Included",
        icon = R.drawable.ic_delivery
    ),
    NorsavexBenefits(
        title = "Works on all Irish Tolls",
        highlightedMessage = "",
        icon = R.drawable.ic_toll_tag
    ),
    NorsavexBenefits(
        title = "Cancel anytime",
        highlightedMessage = "",
        icon = R.drawable.ic_toll_card
    )
)

/**
 * Ids run 1 to 3. A description can differ from its type, as with Bus, and each entry pairs two
 * drawable ids, smallIcon and mediumIcon.
 */
val vehicleTypes = arrayListOf(

    VehicleType(id = 1, type = "Car", description = "Car", smallIcon = R.drawable.ic_car_inside, mediumIcon = R.drawable.ic_car_inside_selected),
    VehicleType(id = 2, type = "Bus", description = "Bus (< 25 Seats)", smallIcon = R.drawable.ic_bus_inside, mediumIcon = R.drawable.ic_bus_inside_selected),
    VehicleType(id = 3, type = "Van", description = "Van", smallIcon = R.drawable.ic_van, mediumIcon = R.drawable.ic_van_selected)
)

/**
 * Both items use vehicleType 1, the id of the Car entry in vehicleTypes. The first item has a null
 * licensePlate, so code reading these items must allow for a missing plate.
 */
val zalreLorItems : ArrayList<ZalreLorItem> = arrayListOf(
    ZalreLorItem(
        tagId = 1236,
        tagSerialNumber = "11D12234",
        vehicleLabel = "Lola",
        licensePlate = null,
        subscriptionPlan = "Pay monthly",
        tagStatus = "Pending",
        vehicleType = 1
    ),
    ZalreLorItem(
        tagId = 1266,
        tagSerialNumber = "11D12238",
        vehicleLabel = "Buzz",
        licensePlate = "83477823498",
        subscriptionPlan = "Pay monthly",
        tagStatus = "Active",
        vehicleType = 1
    )
)

/**
 * Built with positional arguments, so which field each value fills depends on the Vehicle
 * constructor order.
 */
val sampleVehicle = Vehicle(0, "11D56H90", "Buzz")

/**
 * A fixed 150dp header. The Box stacks its children in order, so the background image is drawn
 * first, the gradient over it, and the text column on top.
 */
@Composable
fun PlanHeader() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
    ) {
        // Crop scales the image to cover the full width, keeping its aspect ratio and clipping any
        // overflow.
        Image(
            painter = painterResource(id = R.drawable.ic_header_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Crop
        )
        // Gradient overlay on top of the header image
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(colorResource(id = R.color.header_gradient), Color.Transparent)
                    )
                )
        )
        // The two padding calls add 16dp left and right and 20dp top and bottom before the width
        // is filled.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(vertical = 20.dp)
                .fillMaxWidth()
        ) {
            Row {
                // The back arrow is drawn at 25dp square and tinted white to match the header
                // text.
                Image(
                    painter = painterResource(id = R.drawable.ic_back),
                    contentDescription = null,
                    modifier = Modifier
                        .width(25.dp)
                        .height(25.dp),
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.white))
                )
                Text(
                    text = stringResource(id = R.string.how_the_toll_tag_works),
                    modifier = Modifier.padding(horizontal = 5.dp),
                    color = colorResource(id = R.color.white),
                    style = Typography.headlineLarge
                )
            }

            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = stringResource(id = R.string.sign_up_for_subscription),
                color = colorResource(id = R.color.white),
                style = Typography.headlineSmall
            )
        }

    }
}

/**
 * A full-size centered card with an image, a title, a description and an optional Retry button.
 * When isShow is false it emits nothing at all. The button appears only when button is non-null,
 * and its label is always the retry string whatever the lambda does.
 */
@Composable
fun TitledInfoCard(
    img: Int,
    title: String,
    description: String,
    isShow: Boolean,
    button: (() -> Unit)?,
) {
    if (isShow) {
        Column(
            modifier = Modifier
                .background(colorResource(id = R.color.info_card_background))
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The width is fixed at 120dp and Fit keeps the whole image visible, so the height
            // follows the image's aspect ratio.
            Image(
                painter = painterResource(img),
                contentDescription = null,
                modifier = Modifier.width(120.dp),
                contentScale = ContentScale.Fit
            )
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 30.dp),
                color = colorResource(id = R.color.black),
                textAlign = TextAlign.Center,
                style = Typography.headlineMedium
            )
            Text(
                text = description,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = colorResource(id = R.color.grays),
                textAlign = TextAlign.Center,
                style = Typography.labelMedium
            )
            if(button != null) {
                // RoundedCornerShape(9) takes a percent of the button's smaller side, not dp.
                Button(
                    onClick = { button() },
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 30.dp)
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(9)
                ) {
                    Text(text = stringResource(id = R.string.retry))
                }
            }
        }
    }
}

/**
 * norsavexState comes from LiveData and starts as null before its first value. The other inputs are
 * StateFlows with current values.
 */
@Composable
fun SubscriptionScreen(
    viewModel: AddVehicleViewModel,
    showBackButton: Boolean = false,
    onBackPress: () -> Unit,
    onPlanSelected: (SubscriptionPlans) -> Unit,
    onGetStartedClicked: () -> Unit,
) {
    // uiEvents is LiveData, so it is converted to a flow. The null initial value covers the time
    // before its first emission and falls into the else branch of the when below.
    val norsavexState by viewModel.uiEvents.asFlow().collectAsState(null)
    val plans by viewModel.plans.collectAsState()
    val selectedPlan by viewModel.selectedPlan.collectAsState()
    val isLoading by viewModel.loading.collectAsState()
    // The error card shows only while the view model's dismissed flow is true, because this value
    // is passed straight to isShow.
    val isErrorVisible by viewModel.dismissed.collectAsState()
    // Remembered before the loading branch, so the list's scroll position survives while the
    // spinner temporarily replaces the list.
    val listState = rememberLazyListState()
    val isAddVehicle by viewModel.isAddVehicle.collectAsState()
    // For example, isAddVehicle true labels the bottom button with add_vehicle and also hides
    // PlanHeader; false shows the header and uses the order label.
    val btnTitle = if (isAddVehicle) R.string.add_vehicle else R.string.order

    // While loading, the whole scaffold, top bar included, is replaced by a centered spinner; the
    // error card below is still evaluated either way.
    if (isLoading) {
        Box(
            modifier = Modifier
                .padding(10.dp)
                .fillMaxSize()
        ) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    } else {
        Scaffold(
            topBar = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The back button exists only when the caller asks for it; showBackButton
                    // defaults to false.
                    if (showBackButton) {
                        IconButton(onClick = onBackPress) {
                            Image(painter = painterResource(id = R.drawable.ic_back), contentDescription = null)
                        }
                    }
                    Text(
                        text = stringResource(id = R.string.about_toll_tag),
                        color = colorResource(id = R.color.black)
                    )
                }
            }
        ) { padding ->
            LazyColumn(
                modifier = Modifier.padding(padding),
                state = listState
            ) {
                if (!isAddVehicle) {
                    item { PlanHeader() }
                }
                // Tapping a plan only calls onPlanSelected. The screen does not set selectedPlan
                // itself, so the order button is enabled only once the view model's selectedPlan
                // flow changes.
                items(plans) { plan ->
                    Button(
                        onClick = { onPlanSelected(plan) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                    ) {
                        Text(text = plan.heading)
                    }
                }
                item {
                    // Disabled until selectedPlan is non-null, so onGetStartedClicked cannot fire
                    // without a chosen plan.
                    Button(
                        onClick = onGetStartedClicked,
                        enabled = selectedPlan != null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp)
                    ) {
                        Text(text = stringResource(id = btnTitle))
                    }
                }
            }
        }
    }

    // Evaluated after the main content in every case, so a matching state adds the card alongside
    // the spinner or scaffold, and where it lands depends on the caller's layout. Any other state,
    // null included, adds nothing.
    when (val state = norsavexState) {
        is NorsavexInfoError -> {
            // A non-null lambda makes TitledInfoCard draw its Retry button; remember keeps the
            // same empty lambda across recompositions.
            TitledInfoCard(
                img = R.drawable.ic_connection_error,
                title = stringResource(id = R.string.norsavex_info_error_title),
                description = stringResource(id = R.string.norsavex_info_error_message),
                isShow = isErrorVisible,
                button = remember { {} }
            )
        }
        is ShowNoneAction -> {
            // Retry here dispatches SaveVehicleAction(true) to the view model; the card's
            // visibility still depends on the dismissed flow, not on this click.
            TitledInfoCard(
                img = R.drawable.ic_alert,
                title = stringResource(id = R.string.retry_error_title),
                description = stringResource(id = R.string.retry_error_message),
                isShow = isErrorVisible,
                button = { viewModel.dispatch(SaveVehicleAction(true)) }
            )
        }
        else -> {}
    }
}
