/*
 * Builds the content of a lazy list for the delivery step. The header item from the subscription
 * plan is always added. For a signed-in user, three more items follow in a fixed order: vehicle
 * selection, delivery address and terms. Each item wraps a new section object around the
 * constructor's states and callbacks and calls it with the item's scope. The states stay owned by
 * the caller, and every section reads the same instances.
 */
package app.checkout

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.addvehicle.ScreenItemContent
import app.norsavex.viewmodel.AddVehicleViewModel
import com.belrimex.brireza.models.CountyData
import com.belrimex.brireza.models.SubscriptionPlans
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.models.VehicleType

/**
 * Implementing (LazyListScope) -> Unit lets an instance be passed wherever a LazyColumn content
 * lambda is expected.
 */
class DeliveryLazyColumnBuilder(
    private val item: SubscriptionPlans,
    private val isUserSignedIn: MutableState<Boolean>,
    private val onChangeVehicleClicked: (Vehicle, VehicleType?) -> Unit,
    private val defaultVehicle: MutableState<Vehicle?>,
    private val vehicleTypeSelected: MutableState<VehicleType?>,
    private val tollTags: MutableState<List<Tag>?>,
    private val showVehicleTypeError: MutableState<Boolean>,
    private val viewModel: AddVehicleViewModel,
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
    private val showAddressError: MutableState<Boolean>,
    private val onTermsAndConditionsClicked: () -> Unit,
    private val acceptedTAndC: MutableState<Boolean?>,
    private val showTAndCError: MutableState<Boolean?>,
) : (LazyListScope) -> Unit {

    /**
     * isUserSignedIn is read each time the content is built, so the three gated items appear or
     * vanish with its value, while the header is added in both cases.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        with(lazyListScope) {
            item {
                ScreenItemContent(item)
            }
            // Vehicle, delivery address and terms sections are only shown to signed-in users
            if (isUserSignedIn.value) {

                // The section objects are created inside the item lambdas, so each composition of
                // an item builds a new one; they keep no state, so nothing is lost.
                item {
                    VehicleSelectionItem(
                        onVehicleSelected = onChangeVehicleClicked,
                        defaultVehicle = defaultVehicle,
                        vehicleTypeSelected = vehicleTypeSelected,
                        tollTags = tollTags,
                        showVehicleTypeError = showVehicleTypeError,
                        viewModel = viewModel
                    )(this)
                }

                item {
                    AddressDetailsItem(
                        onAddAddressClicked = onAddAddressClicked,
                        onSearchAddressClicked = onSearchAddressClicked,
                        deliveryDetailsValid = deliveryDetailsValid,
                        firstName = firstName,
                        lastName = lastName,
                        addressLine1 = addressLine1,
                        addressLine2 = addressLine2,
                        town = town,
                        postcode = postcode,
                        county = county,
                        viewModel = viewModel,
                        showAddressError = showAddressError
                    )(this)
                }

                // This uses the mode-0 constructor, so the view model is stored as the object
                // handed to the toggle's update.
                item {
                    TermsLinkLambda(
                        onLinkClick = onTermsAndConditionsClicked,
                        emailState = acceptedTAndC,
                        viewModel = viewModel,
                        showError = showTAndCError
                    )(this)
                }
            }
        }
    }
}
