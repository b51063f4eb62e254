/*
 * Parcels an asset's id and display name as two strings, which are read back in the same order
 * they are written.
 */
package com.belrimex.brireza.ui.home.mobility.models

import android.os.Parcel
import android.os.Parcelable

data class AssetTransportType(
    val assetId: String,
    val assetName: String
) : Parcelable {
    /**
     * Both reads use !!, so a parcel holding a null string at either position throws
     * NullPointerException instead of building the object.
     */
    constructor(parcel: Parcel) : this(
        assetId = parcel.readString()!!,
        assetName = parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(assetId)
        parcel.writeString(assetName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AssetTransportType> {
        override fun createFromParcel(parcel: Parcel): AssetTransportType {
            return AssetTransportType(parcel)
        }

        override fun newArray(size: Int): Array<AssetTransportType?> {
            return arrayOfNulls(size)
        }
    }
}
