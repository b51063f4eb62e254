/*
 * An Action2 carrying one DeliveryDetails value; equality follows that value.
 */
package app.plans

import app.parking.callbacks.Action2
import com.belrimex.brireza.models.DeliveryDetails

data class UpdateDeliveryDetails(val deliveryDetails: DeliveryDetails): Action2()
