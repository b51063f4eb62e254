/*
 * Turns the ParkingOptions text from the API into a ParkingOptionState by case-sensitive substring
 * checks. toState is the only public entry point and calls the private checks, and Parcelable lets
 * the model travel between Android components.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import com.belrimex.brireza.models.state.ParkingOptionState

import kotlinx.parcelize.Parcelize

@Parcelize
data class ParkingOptionAPIModel(
    @field:SerializedName("ParkingOptions") private val optionsString: String? = null
) : Parcelable {

    /**
     * This is true only for a non-blank string that contains at least one known keyword, so an
     * unknown value such as "Foo" leads to ZoneClosed.
     */
    private fun areOptionsAvailable(): Boolean {
        return (optionsString?.isNotBlank() ?: false) &&
            (isNoneAvailable() || isParkNowAvailable() || isPrePayAvailable())
    }

    private fun isNoneAvailable(): Boolean {
        // Passing false makes the match case-sensitive, and it matches anywhere in the text, not
        // only whole tokens.
        return optionsString?.contains(NONE, false) ?: false

    }

    private fun isParkNowAvailable(): Boolean {
        return optionsString?.contains(PARK_NOW, false) ?: false
    }

    private fun isPrePayAvailable(): Boolean {
        return optionsString?.contains(PREPAY, false) ?: false
    }

    fun toState(): ParkingOptionState {
        return when {
            // None wins over the others, so "ParkNow,None" maps to ZoneClosed.
            !areOptionsAvailable() || isNoneAvailable() -> ParkingOptionState.ZoneClosed
            // For example, "PrePaid,ParkNow" gives PrePayParkNowAvailable.
            isPrePayAvailable() && isParkNowAvailable() -> ParkingOptionState.PrePayParkNowAvailable
            isPrePayAvailable() && !isParkNowAvailable() -> ParkingOptionState.PrePayAvailable
            isParkNowAvailable() && !isPrePayAvailable() -> ParkingOptionState.ParkNowAvailable
            else -> ParkingOptionState.ParkNowAvailable
        }
    }

    companion object {
        const val NONE = "None"
        const val PARK_NOW = "ParkNow"
        const val PREPAY = "PrePaid"
    }
}
