package app.plans

import app.parking.callbacks.Action2
import com.belrimex.brireza.models.ZalreLorItem

/**
 * Action2 carrying one ZalreLorItem; equal items make equal instances.
 */
data class UpdateZalreLorDetails(val tagDetails: ZalreLorItem): Action2()
