/*
 * Models the parking options as singleton subtypes of a parcelable subclass of State. The nested
 * sealed NavigationAction adds four destination singletons that are also ParkingOptionState
 * values, so any holder of that type can receive either kind.
 */
package com.belrimex.brireza.models.state

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
open class ParkingOptionState : State(), Parcelable {

    object PrePayAvailable : ParkingOptionState()

    object ParkNowAvailable : ParkingOptionState()

    object ZoneClosed : ParkingOptionState()

    object PrePayParkNowAvailable : ParkingOptionState()

    sealed class NavigationAction : ParkingOptionState() {

        object GoBack : NavigationAction()

        object GoToCreatePrePayTicket : NavigationAction()

        object GoToCreateParkNowTicket : NavigationAction()

        object GoToStart : NavigationAction()
    }
}
