package app.addvehicle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.zalrelor.ui2.ActionButton as VehicleMenu
import com.belrimex.brireza.R
import com.belrimex.brireza.models.VehicleType
import com.belrimex.brireza.ui.view.OfferDetailView

/*
 * Display the button that hands the selected index and vehicle type to [onClick] when clicked.
 */
@Composable
internal fun changeVehicleButton(
    onClick: (Int, VehicleType?) -> Unit,
    previousIndex: MutableIntState,
    itemSelected: MutableState<VehicleType?>,
) = VehicleMenu(
    text = stringResource(id = R.string.select_vehicle_menu_text),
    onClick = {
        onClick.invoke(previousIndex.intValue, itemSelected.value)
    },
)

/*
 * Action that hands both texts and the view to [OfferDetailView.handleOffer].
 */
internal fun offerDetailAction(
    first: String,
    second: String,
    view: OfferDetailView,
): () -> Any? = { OfferDetailView.showRedeemResult(first, second, view) }
