/*
 * Holds one tariff window (day of week, start time and end time) as nullable strings that Gson
 * fills from JSON and Android passes between components in a Parcel. The writer and the reader
 * walk one shared field sequence, so adding a property means changing both.
 */
package com.belrimex.brireza.models

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class TariffTime : Parcelable {
    @field:SerializedName("DayOfWeek")
    var dayOfWeek: String? = null

    @field:SerializedName("EndTime")
    var endTime: String? = null

    @field:SerializedName("StartTime")
    var startTime: String? = null

    class Creator : Parcelable.Creator<TariffTime> {
        /**
         * Reads back the marker int and the three properties in the order writeToParcel
         * writes them.
         */
        override fun createFromParcel(parcel: Parcel): TariffTime =
            TariffTime().apply {
                // The value is read only to move past it in the parcel, and it is never checked.
                parcel.readInt()
                dayOfWeek = parcel.readString()
                endTime = parcel.readString()
                startTime = parcel.readString()
            }

        override fun newArray(size: Int): Array<TariffTime?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    // A marker value is parcelled, followed by the properties.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
        dest.writeString(dayOfWeek)
        dest.writeString(endTime)
        dest.writeString(startTime)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TariffTime> = Creator()
    }
}
