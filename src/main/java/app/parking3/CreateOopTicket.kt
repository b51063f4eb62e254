/*
 * Action carrying an SCA response for PurchaseViewModel's unregistered ticket submission.
 */
package app.parking3

import app.parking.callbacks.Action2
import app.payment.sca2.BelrimexScaResponse

data class CreateOopTicket(
    val scaResponse: BelrimexScaResponse,
    val zoneName: String?,
    val parkingOption: String,
): Action2()
