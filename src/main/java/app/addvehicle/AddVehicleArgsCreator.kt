/*
 * Rebuilds AddVehicleArgs from a Parcel by reading, in the order they were written, an int
 * presence flag and an optional CarParkMark, the flow's enum name, and an int navigation flag.
 */
package app.addvehicle

import android.os.Parcel
import android.os.Parcelable
import com.belrimex.brireza.models.CarParkMark
import com.belrimex.brireza.ui.vehicle.AddVehicleArgs

class AddVehicleArgsCreator : Parcelable.Creator<AddVehicleArgs> {

    override fun createFromParcel(parcel: Parcel): AddVehicleArgs {
        return AddVehicleArgs(
            carParkMark = if (parcel.readInt() != 0) CarParkMark.CREATOR.createFromParcel(parcel) else null,
            previousFlow = AddVehicleFlow.valueOf(parcel.readString()!!),
            shouldNavigateToVehicles = parcel.readInt() != 0)
    }

    override fun newArray(size: Int): Array<AddVehicleArgs?> {
        val files = arrayOfNulls<AddVehicleArgs>(size)
        return files
    }
}
