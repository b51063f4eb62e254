/*
 * A ProgressEffect that carries the chosen BarrierCarPark pin.
 */
package app.parking.nav

import com.belrimex.brireza.models.BarrierCarPark

data class NearbyOspSelectedAction2(val pin: BarrierCarPark) : ProgressEffect() {
    override fun toString(): String = "NearbyOspSelected(pin=$pin)"
}
