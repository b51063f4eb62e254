/*
 * Composable body of the plan screen: a weighted lazy list of plan and form items above a bottom
 * area that depends on terms acceptance. When terms are accepted, the bottom area is a summary
 * card; otherwise it is an action bar. Most of the MutableState holders are passed unchanged to
 * PlanListContent, which builds the list items. Several of the same holder instances, plus the
 * coroutine scope and the LazyListState, also go to PlanSummaryCardContent, so the list and the
 * card share state.
 */
package app.checkout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.actions.InvokeAction
import app.norsavex.viewmodel.AddVehicleViewModel
import app.components.BottomActionBar
import app.session.AppState
import app.summary.PlanSummaryCardContent
import com.belrimex.brireza.models.SubscriptionPlans
import com.belrimex.brireza.models.VehicleType
import kotlinx.coroutines.CoroutineScope

 /**
  * Holds all state and callbacks as fields so invoke can run as a composable taking padding. scope
  * is used only by the summary card and onBottomButtonClick only by the action bar, while
  * listState feeds both the list and the card.
  */
 internal class SubscriptionPlanContent(
    private val listState: LazyListState,
    private val plans: SubscriptionPlans,
    private val termsAccepted: MutableState<Boolean>,
    private val onPlanSelected: Function2<Any?, Any?, Unit>,
    private val addressState: MutableState<Boolean>,
    private val selectedPlanState: MutableState<Boolean>,
    private val showAddressError: MutableState<Boolean>,
    private val showTAndCError: MutableState<Boolean>,
    private val viewModelInstance: AddVehicleViewModel,
    private val onEditAddress: Function0<Unit>,
    private val onEditVehicle: Function0<Unit>,
    private val vehicleTypeSelected: MutableState<VehicleType?>,
    private val phoneNumber: MutableState<String>,
    private val email: MutableState<String>,
    private val fullName: MutableState<String>,
    private val postcode: MutableState<String>,
    private val vehicleType: MutableState<VehicleType?>,
    private val submitState: MutableState<Boolean>,
    private val error: MutableState<String>,
    private val success: MutableState<Boolean>,
    private val onSubmit: Function0<Unit>,
    private val showVehicleTypeError: MutableState<Boolean>,
    private val addAddressState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val onBottomButtonClick: Function0<Unit>
) {

    @Composable
    operator fun invoke(pa: PaddingValues) {
        // background comes before padding, so the colour also fills the padded margin. fillMaxSize
        // then lets the column take the whole space inside that padding.
        Column(
            modifier = Modifier
                .background(colorResource(2131034926), RectangleShape)
                .padding(pa)
                .fillMaxSize()
        ) {
            // The list is the only weighted child, so it gets all height left after the bottom
            // area takes its natural size. The factor 2f has no effect relative to other children.
            LazyColumn(
                modifier = Modifier.weight(2f),
                state = listState,
                content = PlanListContent(
                    plans, termsAccepted, onPlanSelected, addressState, selectedPlanState, showAddressError,
                    showTAndCError, viewModelInstance, onEditAddress, onEditVehicle, vehicleTypeSelected,
                    phoneNumber, email, fullName, postcode, vehicleType, submitState, error, success, onSubmit,
                    showVehicleTypeError, addAddressState
                )
            )
            // termsAccepted is read through its State value. Toggling it therefore recomposes this
            // column and swaps the summary card for the action bar or back.
            if (this@SubscriptionPlanContent.termsAccepted.value) {
                Box(modifier = Modifier.background(colorResource(2131034926), RectangleShape)) {
                    // Only the top corners are rounded, so the card's bottom edge stays square
                    // along the column's bottom.
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
                        colors = CardDefaults.cardColors(containerColor = Color.White),
                        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
                        border = null
                    ) {
                        // Invoked with the card's ColumnScope as receiver. It gets the same state
                        // holder instances the list uses, including selectedPlanState and
                        // showTAndCError.
                        PlanSummaryCardContent(
                            plans, viewModelInstance, scope, vehicleTypeSelected, success, showVehicleTypeError,
                            addAddressState, selectedPlanState, showTAndCError, listState
                        ).invoke(this)
                    }
                }
            } else {
                Box(modifier = Modifier.background(colorResource(2131034926), RectangleShape)) {
                    // remember is keyed on onBottomButtonClick, so the InvokeAction wrapper (fixed
                    // first argument 9) is rebuilt only when that callback changes. The enabled
                    // flag is re-read from AppState.isEnabled() on each recomposition.
                    BottomActionBar(
                        Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                        AppState.isEnabled(),
                        remember(onBottomButtonClick) { InvokeAction(9, onBottomButtonClick) }
                    )
                }
            }
        }
    }
}
