/*
 * A vehicle screen state that carries the parking menu rows and the vehicle the menu starts on.
 * Equality and hashing cover both fields, so two states built from equal lists and vehicles
 * compare equal.
 */
package app.parking.nav

import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.models.ParkingMenuItem

class UpdateParkingMenu(@JvmField val parkingMenuItems: ArrayList<Any>, @JvmField val defaultVehicle: Vehicle) : VehicleScreenState() {
    /** The vehicle the carousel opens on. */
    val selectedVehicle: Vehicle get() = defaultVehicle

    /** The carousel rows: vehicles, passes and the extra menu rows, all menu items. */
    @Suppress("UNCHECKED_CAST")
    val menuItems: ArrayList<ParkingMenuItem> get() = parkingMenuItems as ArrayList<ParkingMenuItem>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so a subclass instance never equals an
        // UpdateParkingMenu.
        if (javaClass != other?.javaClass) return false

        other as UpdateParkingMenu

        // ArrayList equality compares elements pairwise in order, so the same rows in another
        // order are unequal.
        if (parkingMenuItems != other.parkingMenuItems) return false
        if (defaultVehicle != other.defaultVehicle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = parkingMenuItems.hashCode()
        // Combines both field hashes in the same order that equals compares them, keeping equal
        // states on equal hashes.
        result = 31 * result + defaultVehicle.hashCode()
        return result
    }

    override fun toString(): String {
        return "UpdateAdapter(parkingMenuItems=$parkingMenuItems, defaultVehicle=$defaultVehicle)"
    }
}
