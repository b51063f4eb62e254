/*
 * An Action2 carrying one CountyData; equal counties make equal instances.
 */
package app.plans

import app.parking.callbacks.Action2
import com.belrimex.brireza.models.CountyData

data class UpdateCounty(val county: CountyData): Action2()
