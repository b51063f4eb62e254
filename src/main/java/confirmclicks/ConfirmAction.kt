package confirmclicks

import android.content.DialogInterface
import app.parking.nav.AddTag
import app.parking.nav.OrderTag
import com.belrimex.brireza.models.AddTagRequest
import com.belrimex.brireza.models.OrderTagRequest
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.ui.home.travel.car_parks.BriraLioFragment

/**
 * The confirm button of the car park map's payment dialogs (fragmentdialogs.showConfirmDialog,
 * StateHandlerFunction 2 and 3); [kind] selects what the confirmation sends on:
 * 19 orders the tag of the [arg] OrderTagRequest, 20 adds the tag of the [arg] Vehicle.
 * Either way the progress shows until the next tag state arrives.
 */
class ConfirmAction(
    private val kind: Int,
    private val fragment: BriraLioFragment,
    private val arg: Any?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            19 -> {
                fragment.showProgress(true)
                fragment.parkingViewModel.onAction(OrderTag(arg as OrderTagRequest))
            }

            20 -> {
                val vehicle = arg as Vehicle
                val tag = vehicle.vehicleTag
                fragment.showProgress(true)
                fragment.parkingViewModel.onAction(
                    AddTag(
                        tag?.tagNumber ?: "",
                        AddTagRequest(vehicle.vehiclePlate, tag?.orderReference)
                    )
                )
            }

            else -> throw IllegalArgumentException("Unknown confirm action $kind")
        }
    }
}
