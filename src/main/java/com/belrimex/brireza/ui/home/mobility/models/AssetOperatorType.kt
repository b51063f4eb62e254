/*
 * Carries one mobility operator's id, pricing plans, brand colour, optional logo bitmap, vehicle
 * group list and a mutable flag across Android Parcels. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them, and the CREATOR companion routes the framework's
 * unparcel calls into that constructor.
 */
package com.belrimex.brireza.ui.home.mobility.models

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

data class AssetOperatorType(
    val operatorId: String,
    val pricingPlans: Map<String, String>,
    val brandColorHex: String,
    val logoUrlDrawable: Bitmap?,
    val vehicleGroup: List<String>,
    var isDublinBikes: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        operatorId = parcel.readString()!!,
        pricingPlans = LinkedHashMap<String, String>().apply {
            // The map is stored as a count followed by key, value pairs. For two entries the
            // parcel holds 2, k1, v1, k2, v2, and LinkedHashMap keeps that order when it is read
            // back.
            repeat(parcel.readInt()) {
                put(parcel.readString()!!, parcel.readString()!!)
            }
        },
        brandColorHex = parcel.readString()!!,
        logoUrlDrawable = parcel.readParcelable<Bitmap>(Bitmap::class.java.classLoader),
        vehicleGroup = parcel.createStringArrayList()!!,
        isDublinBikes = parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(operatorId)
        parcel.writeInt(pricingPlans.size)
        pricingPlans.entries.forEach { entry ->
            parcel.writeString(entry.key)
            parcel.writeString(entry.value)
        }
        parcel.writeString(brandColorHex)
        parcel.writeParcelable(logoUrlDrawable, flags)
        parcel.writeStringList(vehicleGroup)
        // Stored as 1 or 0. The reader treats any non-zero int as true.
        parcel.writeInt(if (isDublinBikes) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that the Parcelable
     * framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<AssetOperatorType> {
        override fun createFromParcel(parcel: Parcel): AssetOperatorType {
            return AssetOperatorType(parcel)
        }

        override fun newArray(size: Int): Array<AssetOperatorType?> {
            return arrayOfNulls(size)
        }
    }
}
