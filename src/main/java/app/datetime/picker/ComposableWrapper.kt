/*
 * Small composable entry points that pass their arguments unchanged and in the same order to the
 * plan details, plan information row and vehicle card composables.
 */
package app.datetime.picker

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.checkout.PlanInformationRow
import app.parking.SelectionCallback
import app.zalrelor.ui2.PlanDetails
import app.zalrelor.ui2.VehicleCard
import com.belrimex.brireza.models.SubscriptionPlans
import com.belrimex.brireza.models.Vehicle

@Composable
fun ComposableWrapper(item: SubscriptionPlans, index: Int, onPlanSelected: (SubscriptionPlans) -> Unit) =
    PlanDetails(item, index, onPlanSelected)

@Composable
fun PlanInformationWrapper(modifier: Modifier, description: String, iconId: Int) =
    PlanInformationRow(modifier, description, iconId)

@Composable
fun VehicleCardWrapper(index: Int, vehicle: Vehicle, selectionCallback: SelectionCallback) =
    VehicleCard(index, vehicle, selectionCallback)
