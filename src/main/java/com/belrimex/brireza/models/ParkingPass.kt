/*
 * Holds one parking pass, read from JSON through Gson key names and handed between Android
 * components as a Parcelable; it also serves as a PARKING_PASS menu item. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order. The nullable status,
 * isRenewable and amount are each preceded by an int flag, 0 for null and 1 for present. The
 * remaining strings and numbers are written directly.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class ParkingPass(
    @SerializedName("TransactionId") val transactionId: Long = 0L,
    @SerializedName("Status") val status: PassStatus? = null,
    @SerializedName("IsRenewable") val isRenewable: Boolean? = null,
    @SerializedName("TicketTypeName") val ticketTypeName: String? = null,
    @SerializedName("Id") val id: Int = 0,
    @SerializedName("ZoneName") val zoneName: String? = null,
    @SerializedName("VehicleReg") var vehicleReg: String? = null,
    @SerializedName("PurchaseDate") val purchaseDate: String? = null,
    @SerializedName("ParkingStart") val parkingStart: String? = null,
    @SerializedName("ParkingEnd") val parkingEnd: String? = null,
    @SerializedName("Amount") val amount: Double? = null
) : ParkingMenuItem(ParkingMenuItemType.PARKING_PASS), Serializable, Parcelable {

    /**
     * Gson matches the JSON strings "Pending" and "Active" through the annotations, but the parcel
     * stores the constant name (for example PENDING), which createFromParcel turns back with
     * valueOf.
     */
    enum class PassStatus(val value: String) {
        @SerializedName("Pending")
        PENDING("Pending"),
        @SerializedName("Active")
        ACTIVE("Active")
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(transactionId)
        // The flag comes first so the reader knows whether a status string follows; without it, a
        // null could not be told apart from a value.
        if(status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(status.name)
        }
        if(isRenewable == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            // After its presence flag, the Boolean is stored as an int: false writes 1 then 0, and
            // null writes only 0.
            parcel.writeInt(if(isRenewable) 1 else 0)
        }
        // writeString accepts null, so these nullable strings need no flag.
        parcel.writeString(ticketTypeName)
        parcel.writeInt(id)
        parcel.writeString(zoneName)
        parcel.writeString(vehicleReg)
        parcel.writeString(purchaseDate)
        parcel.writeString(parkingStart)
        parcel.writeString(parkingEnd)
        // As with status, a 0 flag means no double follows, so the reader must skip readDouble.
        if(amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }
    }

    class Creator : Parcelable.Creator<ParkingPass> {
        override fun createFromParcel(parcel: Parcel): ParkingPass {
            // Reads run in exactly the order writeToParcel wrote them, so moving a field on either
            // side shifts every later value.
            return ParkingPass(
                parcel.readLong(),
                if(parcel.readInt() == 0) null else PassStatus.valueOf(parcel.readString()!!),
                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<ParkingPass?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ParkingPass> = Creator()
    }
}
