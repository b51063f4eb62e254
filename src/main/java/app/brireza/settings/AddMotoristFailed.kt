/*
 * Failure state carrying the optional feature error from adding a motorist.
 */
package app.brireza.settings

import com.belrimex.brireza.models.Feature

data class AddMotoristFailed(val feature: Feature?) : AddNumberFailure(){
    override fun toString(): String = "AddMotorist(feature=$feature)"
}
