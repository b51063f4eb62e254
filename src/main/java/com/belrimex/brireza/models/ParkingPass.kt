package com.belrimex.brireza.models

import J7.b_2
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class ParkingPass(
    @b_2("TransactionId") val transactionId: Long = 0L,
    @b_2("Status") val status: PassStatus? = null,
    @b_2("IsRenewable") val isRenewable: Boolean? = null,
    @b_2("TicketTypeName") val ticketTypeName: String? = null,
    @b_2("Id") val id: Int = 0,
    @b_2("ZoneName") val zoneName: String? = null,
    @b_2("VehicleReg") var vehicleReg: String? = null,
    @b_2("PurchaseDate") val purchaseDate: String? = null,
    @b_2("ParkingStart") val parkingStart: String? = null,
    @b_2("ParkingEnd") val parkingEnd: String? = null,
    @b_2("Amount") val amount: Double? = null
) : ParkingMenuItem(ParkingMenuItemType.PARKING_PASS), Serializable, Parcelable {

    enum class PassStatus(val value: String) {
        @b_2("Pending")
        PENDING("Pending"),
        @b_2("Active")
        ACTIVE("Active")
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order and the 0/1 presence flags must match createFromParcel exactly, or every later
     * read is shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(transactionId)
        if(status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Written by constant name, not value, so that valueOf can rebuild it. Renaming a
            // constant breaks reading parcels written under the old name.
            parcel.writeString(status.name)
        }
        if(isRenewable == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            // A false value writes 1 then 0, while a null value writes only a single 0.
            parcel.writeInt(if(isRenewable) 1 else 0)
        }
        parcel.writeString(ticketTypeName)
        parcel.writeInt(id)
        parcel.writeString(zoneName)
        parcel.writeString(vehicleReg)
        parcel.writeString(purchaseDate)
        parcel.writeString(parkingStart)
        parcel.writeString(parkingEnd)
        if(amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }
    }

    /**
     * Reads fields in the order writeToParcel writes them. A 0 flag gives null and skips the value
     * read.
     */
    class Creator : Parcelable.Creator<ParkingPass> {
        override fun createFromParcel(parcel: Parcel): ParkingPass {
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
         * Android looks up a static CREATOR field, and JvmField makes the companion property that
         * field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ParkingPass> = Creator()
    }
}
